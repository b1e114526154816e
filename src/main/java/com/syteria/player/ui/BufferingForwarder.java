/*
 * Relays the platform player's buffering percentage to the listener held in the wrapper's
 * errorListener field, passing the wrapper instead of the raw MediaPlayer; when that field is null
 * the update is dropped.
 */
package com.syteria.player.ui;

import android.media.MediaPlayer;

class BufferingForwarder implements MediaPlayer.OnBufferingUpdateListener
{
    public BufferingForwarder(MediaPlayerWrapper player)
    {
        this.player = player;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent)
    {
        if (player.errorListener != null) {
            player.errorListener.onBufferingUpdate(player, percent);
        }
    }

    final MediaPlayerWrapper player;
}
