/*
 * Long-press hook for the player activity that handles no keys: it always returns false, leaving
 * every long press to default handling.
 */
package com.tencent.tin.video;

import android.view.KeyEvent;

class KeyLongPressListener implements OnKeyLongPressListener {
    final VideoPlayerActivity activity;
    
    KeyLongPressListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }
    
}
