/*
 * Public facade over ImageLoaderEngine: every call fetches the engine through the stored
 * application context and forwards the call to it. getInstance builds one shared loader under a
 * class lock. The loadImage variants differ only in the mode byte passed to the engine: 0 with no
 * callback, 2 with a callback, and 1 for loadImageSync. Options carries the per-load settings and
 * is pooled, much like ImageRequest.
 */
package com.tencent.tin.media.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.tencent.component.annotation.Public;

import java.io.File;
import java.util.LinkedList;

public class TinImageLoader
{
  private static Context appContext = null;
  private static TinImageLoader instance;

  public TinImageLoader(Context context)
  {
    // Static, so each new loader replaces the context that every instance's calls use.
    appContext = context.getApplicationContext();
    ImageLoaderEngine.getInstance(context);
  }

  @Public
  public static TinImageLoader getInstance(Context context)
  {
    if (instance == null)
    {
      synchronized (TinImageLoader.class)
      {
        // The second check under the lock stops two threads that both saw null from each building
        // a loader.
        if (instance == null)
          instance = new TinImageLoader(context.getApplicationContext());
      }
    }
    return instance;
  }

  @Public
  public void clear(String url, Options options)
  {
    ImageLoaderEngine.getInstance(appContext).clear(url, options);
  }

  @Public
  public File getImageFile(String url)
  {
    return getImageFile(url, null);
  }

  @Public
  public File getImageFile(String url, Options options)
  {
    return ImageLoaderEngine.getInstance(appContext).getImageFile(url, options);
  }

  public void loadImageAsync(String url, ImageLoadCallback callback, Options options)
  {
    ImageLoaderEngine.getInstance(appContext).loadImageAsync(url, callback, options);
  }

  @Public
  public Drawable loadImage(String url, Options options)
  {
    return ImageLoaderEngine.getInstance(appContext).loadImage(url, null, options, (byte)0, null);
  }

  @Public
  public Drawable loadImage(String url, ImageLoadCallback callback)
  {
    return loadImage(url, callback, null);
  }

  @Public
  public Drawable loadImage(String url, ImageLoadCallback callback, Options options)
  {
    return ImageLoaderEngine.getInstance(appContext).loadImage(url, callback, options, (byte)2, null);
  }

  /**
   * Returns the image of url at once (from memory or from disk), or null when it is not there.
   */
  @Public
  public Drawable loadImage(String url)
  {
    return loadImageSync(url, null);
  }

  /**
   * Drops a pending load of url for this callback and options; the callback is told it was
   * canceled.
   */
  @Public
  public void cancelLoad(String url, ImageLoadCallback callback, Options options)
  {
    ImageLoaderEngine.getInstance(appContext).cancelLoad(url, callback, options);
  }

  public Drawable loadImageSync(String url)
  {
    return loadImageSync(url, null);
  }

  public Drawable loadImageSync(String url, Options options)
  {
    return ImageLoaderEngine.getInstance(appContext).loadImage(url, null, options, (byte)1, null);
  }

  @Public
  public static class ImageOptions implements Cloneable
  {
    /**
     * RGB_565 uses 2 bytes per pixel, half of what ARGB_8888 needs.
     */
    public static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.RGB_565;
    public static final BitmapProcessor DEFAULT_PROCESSOR = null;
    public boolean cacheInMemory = true;
    public boolean cacheOnDisk = true;
    public boolean keepAspect = false;
    public Bitmap.Config decodeConfig = DEFAULT_CONFIG;
    public BitmapProcessor displayer = DEFAULT_PROCESSOR;
    public boolean forceReload = false;
    /**
     * -1 means no bound; SampleSizeCalculator treats any maxWidth or maxHeight of 0 or less as
     * unbounded.
     */
    public int maxHeight = -1;
    public int maxWidth = -1;
    public boolean skipMemory = false;

    /**
     * Both methods defer to Object, giving identity equality, and are final so Options keeps them;
     * ImageRequest compares option fields one by one instead.
     */
    @Override
    public final boolean equals(Object other)
    {
      return super.equals(other);
    }

    @Override
    public final int hashCode()
    {
      return super.hashCode();
    }
  }

  @Public
  public static class Options extends ImageOptions
  {
    /**
     * Free list filled with 50 instances at class load; each access to it synchronizes on the
     * list.
     */
    private static LinkedList<Options> pool = new LinkedList<>();

    @Public
    public com.tencent.component.cache.file.FileCache fileCache;
    public boolean ignored = false;
    /**
     * Only pooled instances are reset and returned by recycle; one built with new Options() starts
     * false and recycle leaves it untouched.
     */
    public boolean pooled = false;
    public ImageProcessor processor;
    /**
     * Per-call size; it counts in ImageRequest equals and hashCode only when a listener is set,
     * and never in computeHash.
     */
    public int reqHeight;
    public int reqWidth;
    public Object tag;

    @Public
    public boolean useMainThread = false;
    /**
     * Mixed into ImageRequest.computeHash, so the same url with different keys gives different
     * values.
     */
    public String cacheKey = null;

    static
    {
      synchronized (pool)
      {
        for (int i = 0; i < 50; i++)
          pool.add(new Options());
      }
    }

    @Public
    public Options()
    {
    }

    /**
     * Polls under the lock and creates an instance outside it when the pool is empty; marking the
     * result pooled lets recycle return it later.
     */
    public static Options obtain()
    {
      Options options;
      synchronized (pool)
      {
        options = pool.poll();
      }
      if (options == null)
        options = new Options();
      options.pooled = true;
      return options;
    }

    /**
     * Null in gives null out. pooled is copied from the source after obtain sets it, so copying a
     * non-pooled Options gives a copy whose recycle does nothing.
     */
    public static Options obtainCopy(Options source)
    {
      Options copy;
      if (source == null)
      {
        copy = null;
      }
      else
      {
        copy = obtain();
        copy.pooled = source.pooled;
        copy.useMainThread = source.useMainThread;
        copy.processor = source.processor;
        copy.fileCache = source.fileCache;
        copy.tag = source.tag;
        copy.reqWidth = source.reqWidth;
        copy.reqHeight = source.reqHeight;
        copy.maxWidth = source.maxWidth;
        copy.maxHeight = source.maxHeight;
        copy.keepAspect = source.keepAspect;
        copy.cacheInMemory = source.cacheInMemory;
        copy.cacheOnDisk = source.cacheOnDisk;
        copy.forceReload = source.forceReload;
        copy.skipMemory = source.skipMemory;
        copy.decodeConfig = source.decodeConfig;
        copy.displayer = source.displayer;
        copy.cacheKey = source.cacheKey;
      }
      return copy;
    }

    /**
     * Restores the defaults of a new Options, such as reqWidth and reqHeight 0, max sizes -1 and
     * RGB_565, before putting this instance back in the pool.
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
        this.decodeConfig = ImageOptions.DEFAULT_CONFIG;
        this.displayer = ImageOptions.DEFAULT_PROCESSOR;
        this.cacheKey = null;
        synchronized (pool)
        {
          pool.add(this);
        }
      }
    }
  }
}
