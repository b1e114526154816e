/*
 * Per-thread HashSet of ImageRequest, created empty on a thread's first get, so each thread can
 * reuse one set instead of allocating a new one.
 */
package com.tencent.tin.media.image;

import java.util.HashSet;

class RequestSetLocal extends ThreadLocal
{
  final ImageLoaderEngine engine;

  RequestSetLocal(ImageLoaderEngine engine)
  {
    this.engine = engine;
  }

  protected HashSet<ImageRequest> createRequestSet()
  {
    return new HashSet<>();
  }

  @Override
  protected Object initialValue()
  {
    return createRequestSet();
  }
}
