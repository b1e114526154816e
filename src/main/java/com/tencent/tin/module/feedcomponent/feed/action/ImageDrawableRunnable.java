/*
 * Runnable that FeedImageLoadListener posts for a drawable that did not come from cache. When run,
 * it passes the listener's feed and position, together with the drawable, back into applyDrawable
 * on the thread that executes it.
 */
package com.tencent.tin.module.feedcomponent.feed.action;

import QUALEBEX.Feed;

import android.graphics.drawable.Drawable;

class ImageDrawableRunnable implements Runnable {
    final FeedImageLoadListener holder;
    final Drawable drawable;

    ImageDrawableRunnable(FeedImageLoadListener feedImageLoadListener, Drawable drawable) {
        this.holder = feedImageLoadListener;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        FeedImageLoadListener feedImageLoadListener = this.holder;
        Feed feed = this.holder.feed;
        int i = this.holder.position;
        Drawable drawable = this.drawable;
        feedImageLoadListener.applyDrawable(feed, i, drawable);
    }
}
