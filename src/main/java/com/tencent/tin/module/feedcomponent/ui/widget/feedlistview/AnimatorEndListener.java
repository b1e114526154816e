/*
 * Removes a like-animation overlay ImageView from its owner's photo container when the animation
 * ends or is cancelled, so the icons that FeedGestureListener adds do not pile up in the
 * container.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview;

import android.widget.ImageView;

class AnimatorEndListener implements com.nineoldandroids.animation.Animator.AnimatorListener{

    /**
     * The overlay was added to listener.owner.photoContainer, so that is the parent it is removed
     * from.
     */
    final FeedGestureListener listener;
    final ImageView view;

    AnimatorEndListener(FeedGestureListener listener, ImageView view){
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {}

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        listener.owner.photoContainer.removeView(view);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
        listener.owner.photoContainer.removeView(view);
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {}

}
