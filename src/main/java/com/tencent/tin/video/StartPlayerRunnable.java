/*
 * Starts the player the video view held when this runnable was built, not when it runs, so a
 * player swapped in between is not started. A null player is skipped.
 */
package com.tencent.tin.video;

import com.syteria.player.ui.MediaPlayerWrapper;

class StartPlayerRunnable implements Runnable {
    StartPlayerRunnable(PlayerControlAdapter playerControlAdapter) {
        playerControl = playerControlAdapter;
        player = playerControl.videoView.playerListener;
    }

    @Override
    public void run() {
        if (player != null) {
            player.start();
        }
    }

    final PlayerControlAdapter playerControl;
    final MediaPlayerWrapper player;
}
