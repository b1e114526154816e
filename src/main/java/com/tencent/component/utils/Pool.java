/*
 * Declares object reuse: acquire hands an object out and release gives it back.
 */
package com.tencent.component.utils;

/**
 * A pool of reusable objects.
 */
public interface Pool<T>
{
  T acquire();

  void release(T object);
}
