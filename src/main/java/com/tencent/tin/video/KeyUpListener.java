/*
 * Key-up hook for the player activity that never consumes an event, returning false so default
 * key-up handling runs.
 */
package com.tencent.tin.video;

import android.view.KeyEvent;

class KeyUpListener implements OnKeyUpListener {

    final VideoPlayerActivity activity;
    
    KeyUpListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

}
