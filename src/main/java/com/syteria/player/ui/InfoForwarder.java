/*
 * Relays info events from the platform player to the listener held in the wrapper's
 * fullscreenListener field and returns that listener's result. With no listener it returns true,
 * marking the event as handled.
 */
package com.syteria.player.ui;

import android.media.MediaPlayer;

class InfoForwarder implements MediaPlayer.OnInfoListener
{
    public InfoForwarder(MediaPlayerWrapper player)
    {
        this.player = player;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra)
    {
        if (player.fullscreenListener != null) {
            return player.fullscreenListener.onInfo(player, what, extra);
        }
        return true;
    }

    final MediaPlayerWrapper player;
}
