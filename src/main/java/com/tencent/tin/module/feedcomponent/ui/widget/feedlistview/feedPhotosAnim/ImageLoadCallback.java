/*
 * Receives image-loader events for one pager image view and routes them back to the adapter on the
 * UI thread. Each instance captures the adapter, target view, URL and cache flag when the request
 * is made. Start events re-enter the adapter's retry path, and completions hand the drawable to
 * showDrawable, either directly or through a task posted to the view.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedPhotosAnim;

import android.os.Looper;

import com.tencent.component.image.ImageRequest;
import com.tencent.component.image.RequestListener;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedview.FeedSimpleImageView;

class ImageLoadCallback implements RequestListener {

    final PhotoPagerAdapter adapter;
    final FeedSimpleImageView imageView;
    final String url;
    final boolean cacheOnly;

    ImageLoadCallback(PhotoPagerAdapter adapter, FeedSimpleImageView imageView, String url, boolean cacheOnly) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.url = url;
        this.cacheOnly = cacheOnly;
    }

    @Override
    public void onLoadCanceled(ImageRequest request) {
        Logger.d(adapter.logTag, "onImageCanceled");
    }

    @Override
    public void onLoadStarted(ImageRequest request) {
        Logger.d(adapter.logTag, "onImageFailed");

        // retryLoadImage touches the view, so when the event arrives off the main looper the call
        // is queued with view.post instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            adapter.retryLoadImage(imageView, url, cacheOnly);
        } else {
            imageView.post(new ImageRetryTask(this));
        }

    }

    @Override
    public void onProgress(ImageRequest request, float progress) {

    }

    @Override
    public void onLoadComplete(ImageRequest request, boolean imediate) {
        Logger.d(adapter.logTag, "onImageLoaded -- url=" + url);
        Logger.d(adapter.logTag, "onImageLoaded -- isImmediate=" + imediate);
        // An immediate completion is shown at once, without the tag check below.
        if (imediate) {
            adapter.showDrawable(imageView, request.getDrawable());
        } else if (url.equals(imageView.getTag())) {
            imageView.post(new ImageLoadedTask(this, request));
        }
    }

}
