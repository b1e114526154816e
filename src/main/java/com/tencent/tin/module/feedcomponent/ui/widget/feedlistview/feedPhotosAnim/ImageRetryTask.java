/*
 * Runnable posted to the image view so that the adapter's single reload of an image runs on the UI
 * thread.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedPhotosAnim;

class ImageRetryTask implements Runnable {

    final ImageLoadCallback callback;

    ImageRetryTask(ImageLoadCallback callback) {
        this.callback = callback;
    }

    public void run() {
        callback.adapter.retryLoadImage(callback.imageView, callback.url, callback.cacheOnly);
    }

}
