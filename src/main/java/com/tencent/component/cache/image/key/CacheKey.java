/*
 * Holds a key string with a version number, both fixed at construction.
 */
package com.tencent.component.cache.image.key;

public class CacheKey
{
  public final String key;
  public final int version;

  CacheKey(int version, String key)
  {
    this.version = version;
    this.key = key;
  }
}
