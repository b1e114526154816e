/*
 * Routes every log call through print, which adds any throwable's stack trace to the message and
 * sends the result to the installed LogOutput or, when none is set, to android.util.Log. The short
 * and long names (d and debug, i and info, w and warn, e and error) are aliases for the same
 * priority, and log writes at DEBUG.
 */
package com.tencent.component.utils;

import android.util.Log;

/**
 * Log front: writes to android.util.Log, or to the output set by {@link #setLogOutput}.
 */
public final class LogUtil
{
  /**
   * Volatile so an output set on one thread is used by log calls on all threads; null means the
   * platform log.
   */
  private static volatile LogOutput output;

  private LogUtil()
  {
  }

  public static void setLogOutput(LogOutput logOutput)
  {
    output = logOutput;
  }

  private static void print(int priority, String tag, String msg, Throwable tr)
  {
    if (tr != null)
    {
      // With a throwable, the trace follows on the next line; a null msg becomes the text null
      // here.
      msg = msg + '\n' + Log.getStackTraceString(tr);
    }
    // Read once into a local so a concurrent setLogOutput(null) between the check and the call
    // cannot cause a NullPointerException.
    LogOutput out = output;
    if (out != null)
    {
      // A custom output gets tag and msg as they are, nulls included.
      out.print(priority, tag, msg);
    }
    else
    {
      // A null tag and a null message are replaced so the platform log is never given null.
      Log.println(priority, tag == null ? "" : tag, msg == null ? "null" : msg);
    }
  }

  public static void d(String tag, String msg)
  {
    print(Log.DEBUG, tag, msg, null);
  }

  public static void d(String tag, String msg, Throwable tr)
  {
    print(Log.DEBUG, tag, msg, tr);
  }

  public static void debug(String tag, String msg)
  {
    print(Log.DEBUG, tag, msg, null);
  }

  public static void debug(String tag, String msg, Throwable tr)
  {
    print(Log.DEBUG, tag, msg, tr);
  }

  public static void log(String tag, String msg)
  {
    print(Log.DEBUG, tag, msg, null);
  }

  public static void i(String tag, String msg)
  {
    print(Log.INFO, tag, msg, null);
  }

  public static void i(String tag, String msg, Throwable tr)
  {
    print(Log.INFO, tag, msg, tr);
  }

  public static void info(String tag, String msg)
  {
    print(Log.INFO, tag, msg, null);
  }

  public static void info(String tag, String msg, Throwable tr)
  {
    print(Log.INFO, tag, msg, tr);
  }

  public static void w(String tag, String msg)
  {
    print(Log.WARN, tag, msg, null);
  }

  public static void w(String tag, String msg, Throwable tr)
  {
    print(Log.WARN, tag, msg, tr);
  }

  public static void warn(String tag, String msg)
  {
    print(Log.WARN, tag, msg, null);
  }

  public static void warn(String tag, String msg, Throwable tr)
  {
    print(Log.WARN, tag, msg, tr);
  }

  public static void e(String tag, String msg)
  {
    print(Log.ERROR, tag, msg, null);
  }

  public static void e(String tag, String msg, Throwable tr)
  {
    print(Log.ERROR, tag, msg, tr);
  }

  public static void error(String tag, String msg)
  {
    print(Log.ERROR, tag, msg, null);
  }

  public static void error(String tag, String msg, Throwable tr)
  {
    print(Log.ERROR, tag, msg, tr);
  }
}
