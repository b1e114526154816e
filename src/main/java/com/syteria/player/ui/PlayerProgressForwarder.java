package com.syteria.player.ui;

import com.syteria.player.core.ProgressCallback;

class PlayerProgressForwarder implements ProgressCallback
{
    public PlayerProgressForwarder(MediaPlayerWrapper player)
    {
        this.player = player;
    }

    /**
     * Relays core progress to the wrapper's bufferingListener and does nothing when it is null.
     */
    @Override
    public void onProgress(long current, long total)
    {
        if (player.bufferingListener != null) {
            player.bufferingListener.onProgress(current, total);
        }
    }

    final MediaPlayerWrapper player;
}
