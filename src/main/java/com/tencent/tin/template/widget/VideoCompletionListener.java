/*
 * Completion listener that only sets the TextureVideoView's playState to END when the player
 * finishes.
 */
package com.tencent.tin.template.widget;

import android.media.MediaPlayer;

/**
 * Marks a TextureVideoView's playback as ended, so the next play() starts over.
 */
class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final TextureVideoView view;

    VideoCompletionListener(TextureVideoView view) {
        this.view = view;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.view.playState = TextureVideoViewState.END;
    }
}
