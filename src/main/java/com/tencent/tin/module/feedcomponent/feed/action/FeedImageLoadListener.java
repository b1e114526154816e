/*
 * Receives the result of an image request for one feed and passes the drawable to one of the
 * presenter's share preparers, chosen by the stored position. A result that came from cache is
 * applied at once on the calling thread. Any other result is wrapped in an ImageDrawableRunnable
 * and posted to the host's UI thread, which then calls back into applyDrawable. The start, cancel
 * and progress events do nothing.
 */
package com.tencent.tin.module.feedcomponent.feed.action;

import QUALEBEX.Feed;

import android.graphics.drawable.Drawable;

import com.tencent.component.image.ImageRequest;
import com.tencent.component.image.RequestListener;

class FeedImageLoadListener implements RequestListener {
    final FeedListPresenter adapter;
    final Feed feed;
    final int position;

    FeedImageLoadListener(FeedListPresenter feedPresenter, Feed feed, int i) {
        this.adapter = feedPresenter;
        this.feed = feed;
        this.position = i;
    }

    @Override
    public void onLoadStarted(ImageRequest request) {
    }

    @Override
    public void onLoadCanceled(ImageRequest request) {
    }

    @Override
    public void onLoadComplete(ImageRequest request, boolean fromCache) {
        Drawable drawable = request.getDrawable();
        if (fromCache) {
            applyDrawable(this.feed, this.position, drawable);
        } else {
            this.adapter.host.postOnUiThread(new ImageDrawableRunnable(this, drawable));
        }
    }

    @Override
    public void onProgress(ImageRequest request, float v) {
    }

    final void applyDrawable(Feed feed, int position, Drawable drawable) {
        // Position 3 goes to prepareWeChatShare and 4 goes to prepareTimelineShare. Any other
        // value drops the drawable.
        switch (position) {
            case 3:
                this.adapter.prepareWeChatShare(feed, drawable);
                return;
            case 4:
                this.adapter.prepareTimelineShare(feed, drawable);
                return;
            default:
                return;
        }
    }
}
