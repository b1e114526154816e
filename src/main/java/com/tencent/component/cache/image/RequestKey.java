/*
 * Identifies an image request by its URL plus the option values that affect the result, so two
 * requests with equal URL and options are treated as the same request. The comparison covers
 * request width and height, decodeInBackground, cacheInMemory, recycleBitmap, config and the
 * transform; cacheOnDisk takes no part. Transforms match on class and id, not on object identity.
 */
package com.tencent.component.cache.image;

import android.text.TextUtils;

import com.tencent.component.utils.AssertUtils;
import com.tencent.component.utils.ObjectUtils;

final class RequestKey
  implements Cloneable
{
  public final ImageOptions options;
  public final String url;

  RequestKey(String url, ImageOptions options)
  {
    // The URL must be non-empty; options may be null, and null options only equal other null
    // options.
    AssertUtils.assertTrue(!TextUtils.isEmpty(url));
    this.url = url;
    this.options = options;
  }

  private static boolean optionsEquals(ImageOptions first, ImageOptions second)
  {
    if (first == null)
      return second == null;
    if (second == null)
      return false;
    return (first.requestWidth == second.requestWidth) && (first.requestHeight == second.requestHeight) && (first.decodeInBackground == second.decodeInBackground) && (first.cacheInMemory == second.cacheInMemory) && (first.recycleBitmap == second.recycleBitmap) && (ObjectUtils.equals(first.config, second.config)) && (transformEquals(first.transform, second.transform));
  }

  private static int optionsHashCode(ImageOptions options)
  {
    if (options == null)
      return 0;
    // Mixes the same fields that optionsEquals compares, in the same order, with the 31-multiplier
    // scheme starting from 527.
    int hash = 31 * (527 + options.requestWidth) + options.requestHeight;
    hash = 31 * hash + (options.decodeInBackground ? 1 : 0);
    hash = 31 * hash + (options.cacheInMemory ? 1 : 0);
    hash = 31 * hash + (options.recycleBitmap ? 1 : 0);
    hash = 31 * hash + ObjectUtils.hashCode(options.config);
    return 31 * hash + transformHashCode(options.transform);
  }

  private static boolean transformEquals(ImageTransform first, ImageTransform second)
  {
    if (first == null)
      return second == null;
    if (second == null)
      return false;
    // Two transform instances count as equal when they are of the same class and report equal ids.
    return (ObjectUtils.equals(first.getClass(), second.getClass())) && (ObjectUtils.equals(first.getId(), second.getId()));
  }

  private static int transformHashCode(ImageTransform transform)
  {
    if (transform == null)
      return 0;
    // Combines the transform's own hashCode with its id's hash; a null transform hashes to 0.
    int hash = 31 * (transform.hashCode() + 527);
    return hash + transform.getId().hashCode();
  }

  public final boolean equals(Object object)
  {
    boolean result = false;
    if ((object != null) && (object instanceof RequestKey))
    {
      RequestKey other = (RequestKey)object;
      if (ObjectUtils.equals(this.url, other.url) && optionsEquals(this.options, other.options))
        result = true;
    }
    return result;
  }

  public final int hashCode()
  {
    // Mixes the URL hash with the options hash in the same way as the other keys here.
    return 31 * (527 + ObjectUtils.hashCode(this.url)) + optionsHashCode(this.options);
  }
}
