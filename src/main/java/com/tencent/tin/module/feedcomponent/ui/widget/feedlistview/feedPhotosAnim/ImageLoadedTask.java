/*
 * Runnable posted to the image view that shows a completed request's drawable through the adapter
 * on the UI thread; a null drawable leaves the view unchanged.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedPhotosAnim;

import com.tencent.component.image.ImageRequest;

class ImageLoadedTask implements Runnable {

    final ImageLoadCallback callback;
    final ImageRequest result;

    ImageLoadedTask(ImageLoadCallback callback, ImageRequest result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.adapter.showDrawable(callback.imageView, result.getDrawable());
    }
}
