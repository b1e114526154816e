/*
 * Prepared listener for a TextureVideoView: it sets prepared and, if playRequested is set, calls
 * play again now that the player can start.
 */
package com.tencent.tin.template.widget;

import android.media.MediaPlayer;

/**
 * Marks a TextureVideoView as prepared and starts it if play() was asked for meanwhile.
 */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final TextureVideoView view;

    VideoPreparedListener(TextureVideoView view) {
        this.view = view;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        this.view.prepared = true;
        if (this.view.playRequested) {
            this.view.play();
        }
    }
}
