/*
 * Runs on the owner's handler after the buffering listener's 800 ms delay. It hides the loading
 * view and cover image, schedules hideRunnable 300 ms later and records coverHidden.
 */
package com.tencent.tin.template.widget;

import android.util.Log;
import android.view.View;

class MetroMediaHideCoverTask implements Runnable {
    final MetroMediaBufferingListener parent;

    MetroMediaHideCoverTask(MetroMediaBufferingListener parent2) {
        this.parent = parent2;
    }

    @Override
    public void run() {
        Log.d(MetroMediaLayout.TAG, "hide cover in buffering update");
        // INVISIBLE keeps the views' layout space, so hiding them does not move the video.
        this.parent.owner.loadingView.setVisibility(View.INVISIBLE);
        this.parent.owner.imageView.setVisibility(View.INVISIBLE);
        this.parent.owner.postDelayed(this.parent.owner.hideRunnable, 300);
        this.parent.owner.coverHidden = true;
    }
}
