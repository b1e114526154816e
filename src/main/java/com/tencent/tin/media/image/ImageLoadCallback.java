/*
 * Receives the outcome of an image load. A memory-cache hit in loadImageAsync calls onImageLoaded
 * directly on the caller's thread, before anything is queued; the other outcomes are posted
 * through the engine's main-thread handler.
 */
package com.tencent.tin.media.image;

import android.graphics.drawable.Drawable;

/**
 * Told how an asynchronous image load ended, with the url and options the load was asked with.
 */
public interface ImageLoadCallback
{
  void onImageLoaded(String url, Drawable drawable, TinImageLoader.Options options);

  void onImageFailed(String url, TinImageLoader.Options options);

  void onImageCanceled(String url, TinImageLoader.Options options);

  void onImageProgress(String url, float progress, TinImageLoader.Options options);
}
