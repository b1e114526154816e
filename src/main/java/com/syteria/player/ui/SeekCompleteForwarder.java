/*
 * Relays seek-complete events from the platform player to the listener held in the wrapper's
 * infoListener field, passing the wrapper; when that field is null the event is dropped.
 */
package com.syteria.player.ui;

import android.media.MediaPlayer;

class SeekCompleteForwarder implements MediaPlayer.OnSeekCompleteListener
{
    public SeekCompleteForwarder(MediaPlayerWrapper player)
    {
        this.player = player;
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer)
    {
        if (player.infoListener != null) {
            player.infoListener.onSeekComplete(player);
        }
    }

    final MediaPlayerWrapper player;
}
