/*
 * Relays the platform player's end-of-playback event to the listener held in the wrapper's
 * seekListener field, passing the wrapper; when that field is null the event is dropped.
 */
package com.syteria.player.ui;

import android.media.MediaPlayer;

class CompletionForwarder implements MediaPlayer.OnCompletionListener
{
    public CompletionForwarder(MediaPlayerWrapper player)
    {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer)
    {
        if (player.seekListener != null) {
            player.seekListener.onCompletion(player);
        }
    }

    final MediaPlayerWrapper player;
}
