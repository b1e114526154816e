/*
 * Common base for decode jobs: holds the request key and the cache writer, both required to be
 * non-null, and gives subclasses access through final getters.
 */
package com.tencent.component.cache.image.decoder;

import com.tencent.component.cache.image.CacheKey;
import com.tencent.component.thread.Job;
import com.tencent.component.utils.AssertUtils;

public abstract class BaseDecoder
  implements Job<DecodeResult>
{
  private final CacheKey request;
  private final CacheWriter callback;

  public BaseDecoder(CacheWriter callback, CacheKey request)
  {
    AssertUtils.assertTrue((request != null) && (callback != null));

    this.request = request;
    this.callback = callback;
  }

  protected final CacheWriter getCallback() {
    return this.callback;
  }

  protected final CacheKey getRequest() {
    return this.request;
  }
}
