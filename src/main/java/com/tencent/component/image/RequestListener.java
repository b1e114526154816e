/*
 * Callbacks fired by ImageLoader.displayNow; onLoadStarted comes when a request ends without a
 * drawable, failures included.
 */
package com.tencent.component.image;

public abstract interface RequestListener {
    public abstract void onLoadCanceled(ImageRequest request);

    public abstract void onLoadComplete(ImageRequest request, boolean sync);

    public abstract void onLoadStarted(ImageRequest request);

    public abstract void onProgress(ImageRequest request, float progress);
}
