/*
 * Per-frame handler that widens a TagView from unusedState (the bitmap width) toward unusedCount
 * (its earlier measured width) as the ratio goes from 0 to 1. It sets the layout width on each
 * frame and reports the ratio and width to updateListener.
 */
package com.tencent.tin.widget.TaggingView;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class TagShrinkUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final TagView tagView;
    private int lastWidth;

    TagShrinkUpdateListener(TagView tagView) {
        this.tagView = tagView;
        // Starts at the bitmap width, which is the width the expand step left on the view.
        lastWidth = tagView.animBitmap.getWidth();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int currentValue = (Integer) animator.getAnimatedValue();
        float ratio = 1.f * currentValue / 50;
        int w = tagView.interpolate(ratio, tagView.unusedState, tagView.unusedCount);
        if (!tagView.leftToRight) {
            ViewGroup.LayoutParams params = tagView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) params;
                // Moves the left margin back by each width change so the right edge stays fixed.
                // For example, growing from 60 to 80 lowers the margin by 20.
                margin.leftMargin -= w - lastWidth;
                lastWidth = w;
            }
        }
        ViewGroup.LayoutParams params = tagView.getLayoutParams();
        params.width = w;
        tagView.requestLayout();

        // At the final value of 50 the baseline is reset, so a later run tracks the margin from
        // the bitmap width again.
        if (currentValue == 50) {
            lastWidth = tagView.animBitmap.getWidth();
        }

        if (tagView.updateListener != null) {
            tagView.updateListener.onProgress(ratio, w);
        }
    }
}
