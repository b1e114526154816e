/*
 * Keeps process-wide registries of caches. File caches are created lazily per name under the map's
 * lock and returned unchanged on later calls. One image cache is made on the first request. The
 * two default names map to fixed file caches of 500 entries each.
 */
package com.tencent.component.cache;

import android.content.Context;

import com.tencent.component.cache.file.FileCache;
import com.tencent.component.cache.file.FileCacheService;
import com.tencent.component.cache.image.ImageCache;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the app's caches, one per name: file caches (a folder per name) and the default
 * in-memory image cache.
 */
public final class CacheCleaner
{
  private static final String DEFAULT_FILE_CACHE = "image";
  private static final String DEFAULT_SERVICE = "file";
  private static final int DEFAULT_CAPACITY = 500;

  private static final Map<String, FileCache> fileCaches = new HashMap<String, FileCache>();
  private static ImageCache imageCache;

  private CacheCleaner()
  {
  }

  /**
   * The file cache of this name; the larger of the two capacities (-1 for none) bounds it.
   */
  public static FileCache getFileCache(Context context, String name, int externalCapacity, int internalCapacity, boolean persist)
  {
    synchronized (fileCaches)
    {
      FileCache cache = fileCaches.get(name);
      if (cache == null)
      {
        // Capacity is fixed when the cache is made, so a later call with the same name gets the
        // first cache whatever capacities it passes. For example, capacities 200 and -1 give 200.
        cache = new FileCache(context, name, Math.max(externalCapacity, internalCapacity));
        fileCaches.put(name, cache);
      }
      return cache;
    }
  }

  public static FileCache getCache(Context context, String name, int externalCapacity, int internalCapacity, boolean persist)
  {
    return getFileCache(context, name, externalCapacity, internalCapacity, persist);
  }

  /**
   * The default file cache, where downloaded images go.
   */
  public static FileCache getFileCache(Context context)
  {
    return getFileCache(context, DEFAULT_FILE_CACHE, DEFAULT_CAPACITY, DEFAULT_CAPACITY, false);
  }

  /**
   * The general file cache for other work files (reports, temporary files).
   */
  public static FileCacheService getFileCacheService(Context context)
  {
    // Returns a FileCache, since FileCache extends FileCacheService, so it is registered under its
    // name like the others.
    return getFileCache(context, DEFAULT_SERVICE, DEFAULT_CAPACITY, DEFAULT_CAPACITY, false);
  }

  /**
   * Synchronized on the class, so concurrent first calls build only one ImageCache.
   */
  public static synchronized ImageCache getImageCache(Context context)
  {
    if (imageCache == null)
    {
      imageCache = new ImageCache(context);
    }
    return imageCache;
  }
}
