/*
 * Relays playback errors to the listener held in the wrapper's keyDownListener field and returns
 * that listener's answer to the platform player. With no listener it returns true, so the error
 * counts as handled.
 */
package com.syteria.player.ui;

import android.media.MediaPlayer;

class ErrorForwarder implements MediaPlayer.OnErrorListener
{
    public ErrorForwarder(MediaPlayerWrapper player)
    {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra)
    {
        if (player.keyDownListener != null) {
            return player.keyDownListener.onError(player, what, extra);
        }
        // Returning true keeps the platform player from following the error with a completion
        // callback.
        return true;
    }

    final MediaPlayerWrapper player;
}
