/*
 * Abstract image that ImageCache keeps in memory: getSize weighs it in the LruCache, toDrawable
 * makes what callers draw, and transform gives the variant that is cached.
 */
package com.tencent.component.cache.image.data;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * A decoded image, ready to become a drawable.
 */
public abstract class Image
{
  /**
   * Bytes the image takes in memory.
   */
  public abstract int getSize();

  public abstract Drawable toDrawable(Resources resources);

  /**
   * The image after a bitmap transform (the same image when nothing changes).
   */
  public abstract Image transform(com.tencent.component.cache.image.ImageTransform transform);
}
