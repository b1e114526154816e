/*
 * Runs one frame of the outline fade: it recomputes the container's outline alpha from the time
 * since start, redraws, and reposts itself every 16 ms until 500 ms have passed, then sets alpha
 * to zero and stops.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedPhotosAnim;

import android.view.animation.AnimationUtils;

class OutlineAnimator implements Runnable {

    final OutlineContainer container;

    OutlineAnimator(OutlineContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        final long elapsed = AnimationUtils.currentAnimationTimeMillis() - container.startTime;
        if (elapsed >= 500L) {
            container.outlineAlpha = 0f;
            container.invalidate();
            container.stop();
        } else {
            // Input falls from 1 to 0 over 500 ms; at 250 ms the input is 0.5, giving alpha 0.875.
            container.outlineAlpha = container.interpolator.getInterpolation(1.0f - elapsed / 500f);
            container.invalidate();
            container.postDelayed(container.animationTask, 16);
        }

    }
}
