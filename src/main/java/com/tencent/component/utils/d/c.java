package com.tencent.component.utils.d;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

/**
 * A named, started looper thread with a handler to run tasks on it; one per name.
 */
public class c extends HandlerThread
{
  private static final Map<String, c> threads = new HashMap<String, c>();
  private Handler handler;

  private c(String name)
  {
    super(name);
  }

  /**
   * The started thread of this name.
   */
  public static c a(String name)
  {
    synchronized (threads)
    {
      c thread = threads.get(name);
      if (thread == null || !thread.isAlive())
      {
        thread = new c(name);
        thread.start();
        threads.put(name, thread);
      }
      return thread;
    }
  }

  /**
   * Runs the task on this thread.
   */
  public boolean a(Runnable task)
  {
    synchronized (this)
    {
      if (handler == null)
      {
        handler = new Handler(getLooper());
      }
    }
    return handler.post(task);
  }
}
