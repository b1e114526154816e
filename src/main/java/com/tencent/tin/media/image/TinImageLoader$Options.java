package com.tencent.tin.media.image;

import com.tencent.component.annotation.Public;

import java.util.LinkedList;

/**
 * Pooled per-call options. Only instances from obtain() or obtainCopy() go back to the pool on
 * recycle().
 */
@Public
public class TinImageLoader$Options extends TinImageLoader$ImageOptions
{
  /**
   * Every access is guarded by synchronizing on the list itself.
   */
  private static LinkedList<TinImageLoader$Options> pool = new LinkedList<>();

  @Public
  public com.tencent.component.cache.file.FileCache fileCache;
  public boolean ignored = false;
  public boolean pooled = false;
  public ImageProcessor processor;
  public int reqHeight;
  public int reqWidth;
  public Object tag;

  @Public
  public boolean useMainThread = false;
  public String cacheKey = null;

  /**
   * Pre-fills 50 instances; once they run out, obtain() creates new ones.
   */
  static
  {
    synchronized (pool)
    {
      for (int i = 0; i < 50; i++)
        pool.add(new TinImageLoader$Options());
    }
  }

  @Public
  public TinImageLoader$Options()
  {
  }

  /**
   * Sets pooled so that recycle() returns the instance; instances built with the public
   * constructor are never pooled.
   */
  public static TinImageLoader$Options obtain()
  {
    TinImageLoader$Options localOptions;
    synchronized (pool)
    {
      localOptions = pool.poll();
    }
    if (localOptions == null)
      localOptions = new TinImageLoader$Options();
    localOptions.pooled = true;
    return localOptions;
  }

  /**
   * Returns null for null input. The pooled flag is copied from the source, so a copy of an
   * unpooled Options is not returned to the pool. Field ignored is not copied.
   */
  public static TinImageLoader$Options obtainCopy(TinImageLoader$Options paramOptions)
  {
    TinImageLoader$Options localObject;
    if (paramOptions == null)
    {
      localObject = null;
    }
    else
    {
      localObject = obtain();
      localObject.pooled = paramOptions.pooled;
      localObject.useMainThread = paramOptions.useMainThread;
      localObject.processor = paramOptions.processor;
      localObject.fileCache = paramOptions.fileCache;
      localObject.tag = paramOptions.tag;
      localObject.reqWidth = paramOptions.reqWidth;
      localObject.reqHeight = paramOptions.reqHeight;
      localObject.maxWidth = paramOptions.maxWidth;
      localObject.maxHeight = paramOptions.maxHeight;
      localObject.keepAspect = paramOptions.keepAspect;
      localObject.cacheInMemory = paramOptions.cacheInMemory;
      localObject.cacheOnDisk = paramOptions.cacheOnDisk;
      localObject.forceReload = paramOptions.forceReload;
      localObject.skipMemory = paramOptions.skipMemory;
      localObject.decodeConfig = paramOptions.decodeConfig;
      localObject.displayer = paramOptions.displayer;
      localObject.cacheKey = paramOptions.cacheKey;
    }
    return localObject;
  }

  /**
   * Resets every field recycle() knows to its declared default, then re-queues. The caller must
   * not touch the instance afterwards. On an unpooled instance this does nothing.
   */
  public void recycle()
  {
    if (this.pooled)
    {
      this.useMainThread = false;
      this.processor = null;
      this.fileCache = null;
      this.tag = null;
      this.reqWidth = 0;
      this.reqHeight = 0;
      this.maxWidth = -1;
      this.maxHeight = -1;
      this.keepAspect = false;
      this.cacheInMemory = true;
      this.cacheOnDisk = true;
      this.forceReload = false;
      this.skipMemory = false;
      this.decodeConfig = TinImageLoader$ImageOptions.DEFAULT_CONFIG;
      this.displayer = TinImageLoader$ImageOptions.DEFAULT_PROCESSOR;
      this.cacheKey = null;
      synchronized (pool)
      {
        pool.add(this);
      }
    }
  }
}
