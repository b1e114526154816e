/*
 * Deferred call that passes the stored drawable and duration to the view's applyBlur when run, so
 * a blur can be posted to a queue.
 */
package com.tencent.tin.widget.imageView;

import android.graphics.drawable.Drawable;

class BlurDrawableRunnable implements Runnable {
    final TinBlurImageView mView;
    final Drawable mDrawable;
    final long mDuration;
    
    BlurDrawableRunnable(TinBlurImageView view, Drawable drawable, long duration) {
        this.mView = view;
        this.mDrawable = drawable;
        this.mDuration = duration;
    }
    
    @Override
    public void run() {
        mView.applyBlur(mDrawable, mDuration);
    }
}
