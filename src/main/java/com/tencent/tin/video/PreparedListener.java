/*
 * When the player is prepared while the activity is paused, turns off the video view's auto-start
 * so playback does not begin off screen.
 */
package com.tencent.tin.video;

import com.syteria.player.ui.MediaPlayerWrapper;

class PreparedListener implements OnPreparedListener {
    final VideoPlayerActivity activity;
    
    PreparedListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPrepared(MediaPlayerWrapper mp) {
        if (activity.videoView != null && activity.paused) {
            activity.videoView.setIsAutoStart(false);
        }
    }
}
