/*
 * Maps MediaPlayer info codes onto a MediaLayout's overlay views. The first rendered frame removes
 * the cover and the spinner, and buffering start and end show and hide the spinner. The play
 * button stays hidden in both buffering cases, and other codes are ignored.
 */
package com.tencent.tin.template.widget;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Toggles the cover, loading and play views of a MediaLayout from player info events.
 */
class MediaInfoListener implements MediaPlayer.OnInfoListener {
    final MediaLayout layout;

    MediaInfoListener(MediaLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            // First frame drawn: the cover and spinner go, and coverHidden records it, as
            // MediaBufferingListener does on older platforms.
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                layout.loadingView.setVisibility(View.INVISIBLE);
                layout.imageView.setVisibility(View.INVISIBLE);
                layout.coverHidden = true;
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                layout.loadingView.setVisibility(View.VISIBLE);
                // Hidden here and again at buffering end, so buffering never brings the play
                // button back.
                layout.playButton.setVisibility(View.INVISIBLE);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                layout.loadingView.setVisibility(View.INVISIBLE);
                layout.playButton.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        // Always false, telling MediaPlayer the event was not consumed.
        return false;
    }
}
