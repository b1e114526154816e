/*
 * Per-frame handler that redraws a TagView's side icon from animBitmap, rounded with a radius that
 * grows over the animation. The icon goes on the left or right side according to leftToRight.
 */
package com.tencent.tin.widget.TaggingView;

import android.animation.ValueAnimator;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

class TagBlurUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final TagView tagView;

    TagBlurUpdateListener(TagView tagView) {
        this.tagView = tagView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int currentValue = (Integer) animator.getAnimatedValue();
        // The value is divided by 50, so 50 gives ratio 1 and 25 gives 0.5.
        float ratio = 1.f * currentValue / 50;
        // The rounding runs from 0 at ratio 0 up to half the bitmap width at ratio 1.
        int round = tagView.interpolate(ratio, 0, tagView.animBitmap.getWidth() / 2);
        Drawable leftOrRight = new BitmapDrawable(tagView.getResources(), tagView.toCircle(tagView.animBitmap, round));
        if (tagView.leftToRight) {
            tagView.applyDrawables(tagView, leftOrRight, null, null, null);
        } else {
            tagView.applyDrawables(tagView, null, null, leftOrRight, null);
        }
    }
}
