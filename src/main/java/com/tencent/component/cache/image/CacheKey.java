/*
 * Names one decoded image in the cache by joining the path, the file's length and modification
 * time when it exists, the sample size, progressive and autoRotate flags, the config and the
 * transform's class and id into one string. Equality and hashing use only that string. The target
 * size is set later by applyOptions and is not part of identity.
 */
package com.tencent.component.cache.image;

import android.graphics.Bitmap;

import com.tencent.component.utils.AssertUtils;
import com.tencent.component.utils.ObjectUtils;

import java.io.File;

public final class CacheKey
{
  public final boolean autoRotate;
  public final Bitmap.Config config;
  private final String keyString;
  public final String path;
  public final boolean progressive;
  public final int sampleSize;
  public int targetHeight;
  public int targetWidth;
  public final ImageTransform transform;

  CacheKey(String path, int sampleSize, boolean progressive, boolean autoRotate, Bitmap.Config config, ImageTransform transform)
  {
    this.targetWidth = -1;
    this.targetHeight = -1;
    AssertUtils.assertTrue(path != null);
    // Sample sizes below 1 are stored as 1, so 0 and 1 give the same key.
    if (sampleSize < 1)
      sampleSize = 1;
    this.path = path;
    this.sampleSize = sampleSize;
    this.progressive = progressive;
    this.autoRotate = autoRotate;
    this.config = config;
    this.transform = transform;
    StringBuilder builder = new StringBuilder(path);
    File file = new File(path);
    // A missing file adds no length or time, so its key differs from the key built once the file
    // exists. Example: /a.jpg of 1024 bytes, sample 2, not progressive, autoRotate, RGB_565 gives
    // /a.jpg-1024-<mtime>-2-0-1-RGB_565.
    if (file.exists())
    {
      builder.append('-').append(file.length());
      builder.append('-').append(file.lastModified());
    }
    builder.append('-').append(sampleSize);
    builder.append('-').append(progressive ? 1 : 0);
    builder.append('-').append(autoRotate ? 1 : 0);
    builder.append('-').append(config);
    if (transform != null)
      builder.append('-').append(transform.getClass().getName()).append('#').append(transform.getId());
    this.keyString = builder.toString();
  }

  /**
   * Only the request size is copied, and the key string stays the same, so equality and hash are
   * unaffected.
   */
  final void applyOptions(ImageOptions options)
  {
    this.targetWidth = options.requestWidth;
    this.targetHeight = options.requestHeight;
  }

  // Key string as little-endian UTF-16 bytes
  final byte[] toBytes()
  {
    // Each char takes two bytes, low byte first; 'A' (0x0041) becomes 0x41, 0x00.
    byte[] bytes = new byte[2 * this.keyString.length()];
    int index = 0;
    for (char c : this.keyString.toCharArray())
    {
      bytes[index++] = ((byte)(c & 0xFF));
      bytes[index++] = ((byte)(c >> 8));
    }
    return bytes;
  }

  public final boolean equals(Object object)
  {
    boolean result = false;
    if ((object != null) && (object instanceof CacheKey))
    {
      CacheKey other = (CacheKey)object;
      result = ObjectUtils.equals(this.keyString, other.keyString);
    }
    return result;
  }

  public final int hashCode()
  {
    return ObjectUtils.hashCode(this.keyString);
  }
}
