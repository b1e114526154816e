/*
 * Removes the floating like icon from the holder's root view once its animation set ends or is
 * cancelled, so a double tap leaves no extra view behind. Start and repeat events are ignored.
 */
package com.tencent.tin.module.feedcomponent.feed.item;

import android.widget.ImageView;

class LikeAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final LikeGestureListener like;
    final ImageView likeView;

    LikeAnimatorListener(LikeGestureListener like, ImageView likeView) {
        this.like = like;
        this.likeView = likeView;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {

    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        like.holder.rootView.removeView(likeView);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
        like.holder.rootView.removeView(likeView);
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

    }
}
