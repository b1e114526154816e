/*
 * Passes the sample folder and memory ratio to ImageCache and stores the disk ratio in a protected
 * field that subclasses can read.
 */
package com.tencent.component.cache.image;

import android.content.Context;

/**
 * An {@link ImageCache} with its own sample folder and share of the heap; the disk ratio is
 * kept for callers that give one.
 */
public class BaseImageCache extends ImageCache
{
  protected final float diskRatio;

  public BaseImageCache(Context context, String cacheSubDir, float memoryRatio, float diskRatio)
  {
    super(context, cacheSubDir, memoryRatio);
    this.diskRatio = diskRatio;
  }
}
