package com.tencent.tin.template.widget;

import android.media.MediaPlayer;

/**
 * Relayouts a TextureVideoView when the video size becomes known.
 */
class VideoSizeChangeListener implements MediaPlayer.OnVideoSizeChangedListener {
    final TextureVideoView view;

    VideoSizeChangeListener(TextureVideoView view) {
        this.view = view;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        this.view.requestLayout();
    }
}
