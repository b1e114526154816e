package com.tencent.tin.video;

import com.syteria.player.ui.MediaPlayerWrapper;

/**
 * Pauses the player that was current when this runnable was created.
 */
class PausePlayerRunnable implements Runnable {
    PausePlayerRunnable(PlayerControlAdapter playerControlAdapter) {
        playerControl = playerControlAdapter;
        player = playerControl.videoView.playerListener;
    }

    @Override
    public void run() {
        // Null when the view had no player at construction; then nothing happens.
        if (player != null) {
            player.pause();
        }
    }

    final PlayerControlAdapter playerControl;
    final MediaPlayerWrapper player;
}
