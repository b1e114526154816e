/*
 * Subclass with no behaviour of its own; CacheCleaner stores and returns instances of it by name.
 */
package com.tencent.component.cache.file;

import android.content.Context;

/**
 * A {@link FileCacheService} handed out by {@link com.tencent.component.cache.CacheCleaner}.
 */
public class FileCache extends FileCacheService
{
  public FileCache(Context context, String name, int capacity)
  {
    super(context, name, capacity);
  }
}
