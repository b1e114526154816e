/*
 * Repeated-key hook for the player activity that consumes nothing; returning false lets each
 * multiple-key event go to default handling.
 */
package com.tencent.tin.video;

import android.view.KeyEvent;

class KeyMultipleListener implements OnKeyMultipleListener {
    final VideoPlayerActivity activity;
    
    KeyMultipleListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return false;
    }
    
}
