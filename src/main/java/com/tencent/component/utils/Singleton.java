/*
 * Creates one instance lazily, using double-checked locking on this object.
 */
package com.tencent.component.utils;

/**
 * Lazily made single instance: the first get(param) calls create(param).
 */
public abstract class Singleton<T, P>
{
  private volatile T instance;

  protected abstract T create(P param);

  /**
   * param is used only by the call that creates the instance; later params are ignored. If create
   * returns null or throws, the next call tries again.
   */
  public final T get(P param)
  {
    if (instance == null)
    {
      synchronized (this)
      {
        if (instance == null)
        {
          instance = create(param);
        }
      }
    }
    return instance;
  }
}
