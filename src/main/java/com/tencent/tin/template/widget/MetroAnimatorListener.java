/*
 * Forwards relayout animation events to the metro layout. Start calls onRelayoutAnimationStart,
 * while end, cancel and each repeat all call onRelayoutAnimationEnd. The end hook can therefore
 * run more than once for one animation.
 */
package com.tencent.tin.template.widget;

import android.animation.Animator;

class MetroAnimatorListener implements Animator.AnimatorListener {

    final MetroLayout layout;

    MetroAnimatorListener(MetroLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        layout.onRelayoutAnimationStart();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.onRelayoutAnimationEnd();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        layout.onRelayoutAnimationEnd();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        layout.onRelayoutAnimationEnd();
    }
}
