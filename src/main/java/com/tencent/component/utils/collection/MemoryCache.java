/*
 * Wraps the platform LruCache and keeps nulls away from it: a null key reads as a miss, and a put
 * with a null key or value is dropped without any error.
 */
package com.tencent.component.utils.collection;

import android.util.LruCache;

/**
 * In-memory cache of up to a given number of entries, least recently used dropped first.
 */
public class MemoryCache<K, V>
{
  private final LruCache<K, V> cache;

  public MemoryCache(int capacity)
  {
    cache = new LruCache<K, V>(capacity);
  }

  public V get(K key)
  {
    return key == null ? null : cache.get(key);
  }

  public void put(K key, V value)
  {
    if (key != null && value != null)
    {
      cache.put(key, value);
    }
  }
}
