/*
 * Receives the result of an asynchronous image load for one PhotoPagerItem. On completion it
 * stores the drawable on the item, then applies it directly when already on the main thread, or
 * posts an ImageSetRunnable to the UI thread otherwise. Cancel and start events are only logged,
 * and progress is ignored.
 */
package com.tencent.tin.module.feedcomponent.feed.item;

import android.os.Looper;

import com.tencent.component.image.ImageRequest;
import com.tencent.component.image.RequestListener;
import com.tencent.component.utils.ThreadUtils;
import com.tencent.tin.common.util.log.Logger;

class ImageLoadListener implements RequestListener {

    final PhotoPagerItem holder;

    ImageLoadListener(PhotoPagerItem holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadCanceled(ImageRequest request) {
        Logger.d(PhotoPagerItem.TAG, "onImageCanceled");
    }

    @Override
    public void onProgress(ImageRequest request, float progress) {

    }

    @Override
    public void onLoadStarted(ImageRequest request) {
        Logger.d(PhotoPagerItem.TAG, "onImageFailed");
    }

    @Override
    public void onLoadComplete(ImageRequest request, boolean cache) {
        // The drawable is stored on the item first, so a posted ImageSetRunnable reads it from
        // there later; if recycle() clears it in the meantime, applyDrawable ignores the resulting
        // null.
        holder.drawable = request.getDrawable();

        // the view may only be touched on the main thread
        if(Looper.myLooper() == Looper.getMainLooper()){
            holder.applyDrawable(holder.drawable);
        }else {
            ThreadUtils.runOnUiThread(new ImageSetRunnable(this));
        }
    }
}
