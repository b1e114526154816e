/*
 * Treats buffering progress as the sign that video has started on older platforms. On API 16 and
 * lower, the first buffering update hides the loading and cover views and sets the layout's
 * coverHidden flag.
 */
package com.tencent.tin.template.widget;

import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;

/**
 * On API 16 and lower, buffering updates hide the cover and loading view of a MediaLayout.
 */
class MediaBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final MediaLayout layout;

    MediaBufferingListener(MediaLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Only the first update acts, because after it both views are invisible and later updates
        // leave the layout alone. Above API 16 this listener does nothing.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN && (this.layout.loadingView.getVisibility() == View.VISIBLE || this.layout.imageView.getVisibility() == View.VISIBLE)) {
            this.layout.loadingView.setVisibility(View.INVISIBLE);
            this.layout.imageView.setVisibility(View.INVISIBLE);
            this.layout.coverHidden = true;
        }
    }
}
