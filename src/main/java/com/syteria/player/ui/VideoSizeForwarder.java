/*
 * Relays video size changes from the platform player, with the new width and height, to the
 * listener held in the wrapper's keyListener field; when that field is null they are dropped.
 */
package com.syteria.player.ui;

import android.media.MediaPlayer;

class VideoSizeForwarder implements MediaPlayer.OnVideoSizeChangedListener
{
    public VideoSizeForwarder(MediaPlayerWrapper player)
    {
        this.player = player;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height)
    {
        if (player.keyListener != null) {
            player.keyListener.onVideoSizeChanged(player, width, height);
        }
    }

    final MediaPlayerWrapper player;
}
