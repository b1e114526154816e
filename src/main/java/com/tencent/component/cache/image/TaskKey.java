/*
 * Identifies a running task by the request it serves together with the owner that asked for it, so
 * the same URL and options requested by two owners yields two distinct tasks. Equality needs both
 * the owner and the RequestKey to match, and the hash mixes the same two parts.
 */
package com.tencent.component.cache.image;

import com.tencent.component.utils.ObjectUtils;

final class TaskKey
{
  final RequestKey key;
  final RequestOwner owner;

  TaskKey(String url, RequestOwner owner, ImageOptions options)
  {
    this.key = new RequestKey(url, options);
    this.owner = owner;
  }

  public final boolean equals(Object object)
  {
    boolean result = false;
    if ((object != null) && (object instanceof TaskKey))
    {
      TaskKey other = (TaskKey)object;
      if (ObjectUtils.equals(this.owner, other.owner) && ObjectUtils.equals(this.key, other.key))
        result = true;
    }
    return result;
  }

  public final int hashCode()
  {
    return 31 * (527 + ObjectUtils.hashCode(this.owner)) + ObjectUtils.hashCode(this.key);
  }
}
