/*
 * Keeps its own map, separate from the handler package factory, so asking both factories for one
 * name gives two distinct threads.
 */
package com.tencent.component.utils.thread;

import java.util.HashMap;
import java.util.Map;

/**
 * One started looper thread per name, like
 * {@link com.tencent.component.utils.handler.HandlerThreadFactory}, for callers of this package.
 */
public final class HandlerThreadFactory
{
  private static final Map<String, BaseHandlerThread> threads = new HashMap<String, BaseHandlerThread>();

  private HandlerThreadFactory()
  {
  }

  public static BaseHandlerThread getHandlerThread(String name)
  {
    synchronized (threads)
    {
      BaseHandlerThread thread = threads.get(name);
      // An ended thread is replaced by a new, started one.
      if (thread == null || !thread.isAlive())
      {
        thread = new BaseHandlerThread(name);
        thread.start();
        threads.put(name, thread);
      }
      return thread;
    }
  }
}
