/*
 * Callbacks that ImageCache.load uses to report a drawable or an error for a path; fromCache marks
 * a memory hit.
 */
package com.tencent.component.cache.image;

import android.graphics.drawable.Drawable;

/**
 * Told how an {@link ImageCache} load of a file path goes.
 */
public interface ImageLoadListener
{
  void onStarted(String path);

  void onLoaded(String path, Drawable drawable, boolean fromCache);

  void onFailed(String path, Throwable error);
}
