/*
 * Drives a fling frame by frame: each run advances the detector's Scroller, moves the image by the
 * change since the last frame and reposts itself until the scroller finishes, then calls the fling
 * listener's onExit.
 */
package com.tencent.tin.module.photo_selector.grouping;

import com.tencent.tin.module.photo_selector.views.MultiTransformImageView;

class FlingRunnable implements Runnable {
    final TransformGestureDetector detector;
    MultiTransformImageView view;

    public FlingRunnable(TransformGestureDetector transformGestureDetector, MultiTransformImageView multiTransformImageView) {
        this.detector = transformGestureDetector;
        this.view = multiTransformImageView;
    }

    @Override
    public void run() {
        if (this.detector.scroller.computeScrollOffset()) {
            int currX = this.detector.scroller.getCurrX();
            int currY = this.detector.scroller.getCurrY();
            // The deltas are measured from the detector's lastX/lastY, which fling resets to 0 to
            // match the scroller's start at the origin.
            float dx = currX - this.detector.lastX;
            float dy = currY - this.detector.lastY;
            this.detector.lastX = currX;
            this.detector.lastY = currY;
            this.view.translateBy(dx, dy);
            this.view.post(this);
            return;
        }
        if (this.detector.flingListener != null) {
            this.detector.flingListener.onExit();
        }
    }
}
