/*
 * Reshapes a RecyclerView's visible children on every scroll to give a stacked-card transition.
 * With one child it resets that child's alpha, translation and scale to identity. With two
 * children it fades and slightly enlarges the first based on how far its left edge has moved, and
 * pins the second in place. When holder.pager reports RTL, the first child is also pinned and the
 * second fades in as the first fades out.
 */
package com.tencent.tin.module.feedcomponent.feed.item;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

class CardScrollAnimator extends RecyclerView.OnScrollListener {

    final Interpolator interpolator = new AccelerateInterpolator(5);
    final FeedItemView holder;
    private int scrollOffset = 0;

    CardScrollAnimator(FeedItemView holder) {
        this.holder = holder;
    }

    /**
     * Keeps full opacity for the first half of the travel, then falls linearly to zero: factor 0.5
     * gives 1.0, 0.75 gives 0.5 and 1.0 gives 0.
     */
    private float fadeAlpha(float factor) {
        return factor <= 0.5f ? 1.0f : 1.0f - (factor - 0.5f) / 0.5f;
    }

    /**
     * Grows linearly by up to 3%: factor 0 gives 1.0, 0.5 gives 1.015 and 1.0 gives 1.03.
     */
    private float scaleFactor(float factor) {
        return 1.0f + 0.03f * factor;
    }

    private float inverse(float factor) {
        return 1.0f - factor;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        super.onScrollStateChanged(recyclerView, state);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int count = recyclerView.getChildCount();
        int width = recyclerView.getWidth();
        // A lone child may still carry transforms from an earlier two-child frame, so every
        // property is cleared back to identity.
        if (count == 1) {
            View view = recyclerView.getChildAt(0);
            ViewCompat.setAlpha(view, 1.0f);
            ViewCompat.setTranslationX(view, 0.0f);
            ViewCompat.setScaleX(view, 1.0f);
            ViewCompat.setScaleY(view, 1.0f);
        } else if (count == 2) {
            // the outgoing card fades and grows while the incoming one stays pinned in place
            View child1 = recyclerView.getChildAt(0);
            View child2 = recyclerView.getChildAt(1);
            // factor1 is the fraction of the width the first child has moved, sign dropped: left
            // -270 in a width of 1080 gives 0.25.
            float factor1 = Math.abs(child1.getLeft() * 1.0f / width);

            float value1 = fadeAlpha(factor1);
            float value2 = 1f;
            boolean isRtl = holder.pager.isRtl();
            if (isRtl) {
                // In RTL the second card's alpha is the complement of the first, so as value1
                // drops from 1 to 0, value2 rises from 0 to 1.
                value2 = inverse(value1);
            }
            if(isRtl){
                // Translating by minus the left edge cancels the layout offset, so the card is
                // drawn at x = 0 however far it has scrolled.
                ViewCompat.setTranslationX(child1, -1 * child1.getLeft());
            }else {
                ViewCompat.setTranslationX(child1, 0f);
            }
            ViewCompat.setAlpha(child1, value1);
            float scale = scaleFactor(factor1);
            ViewCompat.setScaleX(child1, scale);
            ViewCompat.setScaleY(child1, scale);

            ViewCompat.setAlpha(child2, value2);
            ViewCompat.setTranslationX(child2, -1 * child2.getLeft());
            ViewCompat.setScaleX(child2, 1f);
            ViewCompat.setScaleY(child2, 1f);
        }
    }
}
