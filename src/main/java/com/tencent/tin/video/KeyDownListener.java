/*
 * Maps remote and keyboard keys to playback actions for the player activity. D-pad left and right
 * seek back or forward 10000 ms and show the controller, while center, Enter and media play/pause
 * toggle playback. Returning true marks the key consumed; any other key, or a missing video view,
 * returns false so normal handling continues.
 */
package com.tencent.tin.video;

import android.view.KeyEvent;

class KeyDownListener implements OnKeyDownListener {
    final VideoPlayerActivity activity;
    
    KeyDownListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (activity.videoView != null) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    activity.videoView.rewind(10000);
                    activity.videoView.showController(10000);
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    activity.videoView.fastForward(10000);
                    activity.videoView.showController(10000);
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {
                    activity.videoView.togglePlayPause();
                    return true;
                }
                default: {
                    break;
                }
            }
        }
        return false;
    }
    
}
