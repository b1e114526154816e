/*
 * Bitmap change that Image.transform applies to each bitmap, producing a new bitmap; ImageCache
 * applies it before caching.
 */
package com.tencent.component.cache.image;

import android.graphics.Bitmap;

/**
 * Changes a decoded bitmap before it is cached; the id tells transforms of one class apart.
 */
public abstract class ImageTransform
{
  public abstract String getId();

  public abstract Bitmap transform(Bitmap bitmap);
}
