/*
 * Hides the loading view and the cover image when a buffering update arrives on API 16 or lower,
 * by posting MetroMediaHideCoverTask. On newer versions this listener does nothing.
 */
package com.tencent.tin.template.widget;

import android.media.MediaPlayer;
import android.os.Build;

class MetroMediaBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final MetroMediaLayout owner;

    MetroMediaBufferingListener(MetroMediaLayout owner2) {
        this.owner = owner2;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Visibility 0 is View.VISIBLE. Each update that arrives while either view is still
        // visible posts another hide task.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN && (this.owner.loadingView.getVisibility() == 0 || this.owner.imageView.getVisibility() == 0)) {
            this.owner.postDelayed(new MetroMediaHideCoverTask(this), 800);
        }
    }
}
