/*
 * Interface that reports a URL's loading as it happens. Each callback carries the options the URL
 * was requested with.
 */
package com.tencent.component.image.loader;

import android.graphics.drawable.Drawable;

/**
 * Told how an image URL loads, with the options it was asked with.
 */
public interface ImageLoadListener {
    void onImageLoaded(String url, Drawable drawable, ImageLoadOptions options);

    void onImageCanceled(String url, ImageLoadOptions options);

    void onImageFailed(String url, ImageLoadOptions options);

    void onImageProgress(String url, float progress, ImageLoadOptions options);
}
