package com.tencent.tin.module.feedcomponent.feed.item;

import android.widget.ImageView;

/**
 * Removes the like icon from rootView when b or c is called; a and d do nothing. Each call creates
 * a new icon view, so each one must be removed here.
 */
class LikeAnimatorListener implements com.nineoldandroids.a.b {

    final LikeGestureListener like;
    final ImageView likeView;

    LikeAnimatorListener(LikeGestureListener like, ImageView likeView) {
        this.like = like;
        this.likeView = likeView;
    }

    @Override
    public void a(com.nineoldandroids.a.a_2 animator) {

    }

    @Override
    public void b(com.nineoldandroids.a.a_2 animator) {
        like.holder.rootView.removeView(likeView);
    }

    @Override
    public void c(com.nineoldandroids.a.a_2 animator) {
        like.holder.rootView.removeView(likeView);
    }

    @Override
    public void d(com.nineoldandroids.a.a_2 animator) {

    }
}
