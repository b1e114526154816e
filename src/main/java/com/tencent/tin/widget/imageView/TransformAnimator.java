/*
 * Animates the view's scale from startValue to endValue around a fixed pivot. It uses the view's
 * interpolator and reposts itself on the view until the duration has elapsed.
 */
package com.tencent.tin.widget.imageView;

class TransformAnimator implements Runnable {
    final TransformImageView imageView;
    final long startTime;
    final float duration;
    final float startValue;
    final float endValue;
    final float pivotX;
    final float pivotY;

    TransformAnimator(TransformImageView imageView, long startTime, float duration, float startY, float endY, float pivotX, float pivotY) {
        this.imageView = imageView;
        this.startTime = startTime;
        this.duration = duration;
        this.startValue = startY;
        this.endValue = endY;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    public void run() {
        // Elapsed fraction of the animation. For example, 150 ms into a 300 ms run gives 0.5.
        float t=(System.currentTimeMillis()-startTime)/duration;
        // Decided before clamping, so the frame that reaches 1 is applied at endValue and no
        // further frames are posted.
        boolean isContinued=(t<1.f);
        t=Math.max(Math.min(t,1.f),0.f);
        t=imageView.interpolator.getInterpolation(t);
        float value=startValue+t*(endValue-startValue);
        imageView.applyScale(value,pivotX,pivotY);
        if (isContinued) {
            imageView.post(this);
        }
    }
}
