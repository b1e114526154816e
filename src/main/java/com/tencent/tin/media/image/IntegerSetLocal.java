/*
 * Per-thread HashSet of Integer, created empty on a thread's first get, so each thread reuses its
 * own set across calls.
 */
package com.tencent.tin.media.image;

import java.util.HashSet;

class IntegerSetLocal extends ThreadLocal
{
  final ImageLoaderEngine engine;

  IntegerSetLocal(ImageLoaderEngine engine)
  {
    this.engine = engine;
  }

  protected HashSet<Integer> createIntegerSet()
  {
    return new HashSet<>();
  }

  @Override
  protected Object initialValue()
  {
    return createIntegerSet();
  }
}
