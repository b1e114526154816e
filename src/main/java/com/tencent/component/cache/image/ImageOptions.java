/*
 * Per-request decode and cache settings. By default there is no requested size (-1 each), decoding
 * is not done in the background, results are cached in memory and on disk, bitmaps are not
 * recycled, and decoding uses RGB_565 with no transform.
 */
package com.tencent.component.cache.image;

import android.graphics.Bitmap;

public class ImageOptions
  implements Cloneable
{
  public static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.RGB_565;
  public static final ImageTransform DEFAULT_TRANSFORM = null;
  public boolean cacheInMemory;
  public boolean cacheOnDisk;
  public Bitmap.Config config;
  public boolean decodeInBackground;
  public int requestHeight;
  public boolean recycleBitmap;
  public int requestWidth;
  public ImageTransform transform;

  public ImageOptions()
  {
    this.requestWidth = -1;
    this.requestHeight = -1;
    this.decodeInBackground = false;
    this.cacheOnDisk = true;
    this.cacheInMemory = true;
    this.recycleBitmap = false;
    this.config = DEFAULT_CONFIG;
    this.transform = DEFAULT_TRANSFORM;
  }

  /**
   * Object.clone gives a shallow copy, so the copy shares the same transform object; the null
   * return is never reached.
   */
  public final ImageOptions copy()
  {
    try
    {
      ImageOptions copy = (ImageOptions)clone();
      return copy;
    }
    catch (CloneNotSupportedException e)
    {
      // cannot happen, this class implements Cloneable
    }
    return null;
  }
}
