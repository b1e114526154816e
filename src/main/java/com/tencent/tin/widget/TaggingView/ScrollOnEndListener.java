/*
 * Animator listener for inserted tags. When a tag's grow animation ends, it asks its
 * TagClickListener to scroll the selected tag into view. It ignores start, cancel and repeat.
 */
package com.tencent.tin.widget.TaggingView;

import com.nineoldandroids.animation.Animator;

class ScrollOnEndListener implements Animator.AnimatorListener {

    final TagClickListener owner;

    ScrollOnEndListener(TagClickListener listener) {
        owner = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This runs once the new tag has its full width, so scrolling is based on the final
        // layout.
        owner.scrollToSelected();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
