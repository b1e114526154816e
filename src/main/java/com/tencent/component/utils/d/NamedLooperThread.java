/*
 * Keeps one started HandlerThread per name in a static map and runs tasks on it through a handler
 * created on first use. Callers get the thread from get, then post to it. Threads are replaced but
 * never removed from the map.
 */
package com.tencent.component.utils.d;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

/**
 * A named, started looper thread with a handler to run tasks on it; one per name.
 */
public class NamedLooperThread extends HandlerThread
{
  private static final Map<String, NamedLooperThread> threads = new HashMap<String, NamedLooperThread>();
  private Handler handler;

  private NamedLooperThread(String name)
  {
    super(name);
  }

  /**
   * The started thread of this name.
   */
  public static NamedLooperThread get(String name)
  {
    synchronized (threads)
    {
      NamedLooperThread thread = threads.get(name);
      // A thread that has ended is replaced by a newly started one under the same name.
      if (thread == null || !thread.isAlive())
      {
        thread = new NamedLooperThread(name);
        thread.start();
        threads.put(name, thread);
      }
      return thread;
    }
  }

  /**
   * Runs the task on this thread.
   */
  public boolean post(Runnable task)
  {
    synchronized (this)
    {
      if (handler == null)
      {
        // getLooper waits until the started thread has its looper; the lock makes sure only one
        // handler is ever made.
        handler = new Handler(getLooper());
      }
    }
    return handler.post(task);
  }
}
