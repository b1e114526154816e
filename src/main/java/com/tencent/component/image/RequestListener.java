package com.tencent.component.image;

/**
 * With displayOnMainThread set, these are called on the batch handler's thread rather than the
 * loader thread.
 */
public abstract interface RequestListener {
    public abstract void onLoadCanceled(ImageRequest request);

    public abstract void onLoadComplete(ImageRequest request, boolean sync);

    /**
     * Older name of the failure callback: onLoadFailed hands the failure here unless overridden.
     */
    public default void onLoadStarted(ImageRequest request) {
    }

    /**
     * The load ended without a drawable.
     */
    public default void onLoadFailed(ImageRequest request) {
        onLoadStarted(request);
    }

    public abstract void onProgress(ImageRequest request, float progress);
}
