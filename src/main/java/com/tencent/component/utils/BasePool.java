/*
 * Keeps released objects for reuse, up to capability of them, behind a lock on the free queue.
 * acquire takes the most recently released object or, when none is kept, calls the subclass's
 * create outside the lock. release drops null, an object already kept (compared by equals), and
 * anything beyond capability, so a capability of 0 keeps nothing.
 */
package com.tencent.component.utils;

import java.util.ArrayDeque;

/**
 * Keeps up to a given number of released objects; acquire hands one back or creates a new one.
 */
public abstract class BasePool<T> implements Pool<T>
{
  private final int capability;
  private final ArrayDeque<T> free = new ArrayDeque<T>();

  public BasePool(int capability)
  {
    this.capability = capability;
  }

  protected abstract T create();

  @Override
  public T acquire()
  {
    synchronized (free)
    {
      T object = free.poll();
      if (object != null)
      {
        return object;
      }
    }
    return create();
  }

  @Override
  public void release(T object)
  {
    if (object == null)
    {
      return;
    }
    synchronized (free)
    {
      if (free.size() < capability && !free.contains(object))
      {
        // push and poll both work on the head of the deque, so reuse is last in, first out.
        free.push(object);
      }
    }
  }
}
