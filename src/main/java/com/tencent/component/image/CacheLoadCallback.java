/*
 * Carries one request's memory-cache load outcome back to ImageLoader. A load marks the result
 * succeeded and hands over the drawable, and a failure records error code 1 and hands over null;
 * in both cases onLoadResult runs before deliverDrawable. onStart is an empty hook that also runs
 * first inside onLoaded and onFailed, so LocalCacheCallback can act even when onStarted never
 * came.
 */
package com.tencent.component.image;

import android.graphics.drawable.Drawable;

import com.tencent.component.cache.image.ImageLoadListener;

class CacheLoadCallback implements ImageLoadListener {
    final ImageLoader loader;
    final LoadResult result;
    final LoadRequest request;

    public CacheLoadCallback(ImageLoader loader, LoadResult result, LoadRequest request) {
        this.loader = loader;
        this.result = result;
        this.request = request;
    }

    @Override
    public void onStarted(String path) {
        onStart(path);
    }

    @Override
    public void onLoaded(String path, Drawable drawable, boolean fromCache) {
        onStart(path);
        this.result.setSucceeded();
        this.loader.onLoadResult(this.request, this.result);
        this.loader.deliverDrawable(this.request, drawable);
    }

    @Override
    public void onFailed(String path, Throwable error) {
        onStart(path);
        this.result.setError(1, error);
        this.loader.onLoadResult(this.request, this.result);
        this.loader.deliverDrawable(this.request, null);
    }

    public void onStart(String path) {
    }
}
