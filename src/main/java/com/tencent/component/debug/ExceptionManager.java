/*
 * Installs itself once as the default uncaught exception handler. It runs each registered handler
 * in order and then passes the throwable to whatever handler was installed before it.
 */
package com.tencent.component.debug;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lets the registered {@link ExceptionHandler}s see every uncaught throwable before the default
 * handler (which ends the process) gets it.
 */
public final class ExceptionManager implements Thread.UncaughtExceptionHandler
{
  private static final ExceptionManager instance = new ExceptionManager();

  /**
   * Copy-on-write, so handlers can be added while another thread is iterating during a crash.
   */
  private final CopyOnWriteArrayList<ExceptionHandler> handlers = new CopyOnWriteArrayList<ExceptionHandler>();
  private Thread.UncaughtExceptionHandler previous;
  private boolean installed;

  private ExceptionManager()
  {
  }

  public static ExceptionManager getInstance()
  {
    return instance;
  }

  public synchronized void init(Context context)
  {
    // Later calls do nothing, so previous never ends up pointing at this manager itself.
    if (installed)
    {
      return;
    }
    installed = true;
    previous = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(this);
  }

  public void addHandler(ExceptionHandler handler)
  {
    if (handler != null)
    {
      handlers.addIfAbsent(handler);
    }
  }

  @Override
  public void uncaughtException(Thread thread, Throwable e)
  {
    for (ExceptionHandler handler : handlers)
    {
      // A handler that throws is ignored, so the remaining handlers and the previous handler still
      // run.
      try
      {
        handler.handleException(e);
      }
      catch (Throwable ignored)
      {
      }
    }
    // With no earlier handler, the throwable goes no further.
    if (previous != null)
    {
      previous.uncaughtException(thread, e);
    }
  }
}
