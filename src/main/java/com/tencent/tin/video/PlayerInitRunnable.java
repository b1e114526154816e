/*
 * Stops, resets and releases, in that order, the player the video view held when this runnable was
 * built. A null player is skipped.
 */
package com.tencent.tin.video;

import com.syteria.player.ui.MediaPlayerWrapper;

class PlayerInitRunnable implements Runnable {
    PlayerInitRunnable(TinVideoView tinVideoView) {
        videoView = tinVideoView;
        player = videoView.playerListener;
    }

    @Override
    public void run() {
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
        }
    }

    final MediaPlayerWrapper player;
    final TinVideoView videoView;
}
