package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview;

import android.widget.ImageView;

/**
 * Both b and c remove the heart from the container, so the overlay does not linger whichever of
 * the two fires.
 */
class AnimatorEndListener implements com.nineoldandroids.a.b{

    final FeedGestureListener listener;
    final ImageView view;

    AnimatorEndListener(FeedGestureListener listener, ImageView view){
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void a(com.nineoldandroids.a.a_2 animation) {}

    @Override
    public void b(com.nineoldandroids.a.a_2 animation) {
        listener.owner.photoContainer.removeView(view);
    }

    @Override
    public void c(com.nineoldandroids.a.a_2 animation) {
        listener.owner.photoContainer.removeView(view);
    }

    @Override
    public void d(com.nineoldandroids.a.a_2 animation) {}

}
