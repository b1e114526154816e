/*
 * Tracks an animation on a FollowFingerLayout child by keeping the layout's isAnimating flag in
 * step with it: set on start, cleared on end or cancel. On end it also detaches the child view,
 * resets it through the layout's static helper and adds it back at index 1.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview;

import android.view.View;

class FollowFingerAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final View view;

    final FollowFingerLayout layout;

    FollowFingerAnimatorListener(FollowFingerLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator propertyAnimator) {
        this.layout.isAnimating = true;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator propertyAnimator) {
        // Only the end path removes, resets and re-adds the view; a cancelled animation leaves the
        // view where it is.
        this.layout.removeView(this.view);
        FollowFingerLayout.resetChildView(this.layout, this.view);
        this.layout.isAnimating = false;
        this.layout.addView(this.view, 1);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator propertyAnimator) {
        this.layout.isAnimating = false;
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator propertyAnimator) {
    }
}
