/*
 * Runnable that hides the play button and time text of the layout it holds, as INVISIBLE so both
 * keep their space in the layout.
 */
package com.tencent.tin.template.widget;

import android.view.View;

/**
 * Posted once the cover is gone: hides the play button and time bar of the playing layout.
 */
class HideRunnable implements Runnable {
    final MetroMediaLayout layout;

    HideRunnable(MetroMediaLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        this.layout.playButton.setVisibility(View.INVISIBLE);
        this.layout.timeText.setVisibility(View.INVISIBLE);
    }
}
