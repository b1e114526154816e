package com.tencent.tin.template.widget;

import android.animation.Animator;

/**
 * Reports the start and end of a MetroLayout's relayout animation back to the layout.
 */
class AnimatorListener implements Animator.AnimatorListener {
    final MetroLayout layout;

    AnimatorListener(MetroLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        layout.onAnimationStart();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.onAnimationEnd();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
