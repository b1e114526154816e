/*
 * Subclass of the platform LruCache that adds only a constructor; sizeOf isn't overridden, so each
 * entry counts as one.
 */
package com.tencent.component.utils.cache;

import android.util.LruCache;

/**
 * In-memory cache that drops the least recently used entries once the sizes add up past the
 * capacity.
 */
public class MemoryLruCache<K, V> extends LruCache<K, V>
{
  public MemoryLruCache(int maxSize)
  {
    super(maxSize);
  }
}
