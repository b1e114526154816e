/*
 * Relays the platform player's prepared event to the listener held in the wrapper's stateListener
 * field, passing the wrapper; when that field is null the event is dropped.
 */
package com.syteria.player.ui;

import android.media.MediaPlayer;

class PreparedForwarder implements MediaPlayer.OnPreparedListener
{
    public PreparedForwarder(MediaPlayerWrapper player)
    {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer)
    {
        if (player.stateListener != null) {
            player.stateListener.onPrepared(this.player);
        }
    }

    final MediaPlayerWrapper player;
}
