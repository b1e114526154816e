/*
 * Singleton that, in debuggable builds, sets a Printer on the main looper and logs a warning
 * whenever a single dispatched message takes more than 200 ms.
 */
package com.tencent.component.debug;

import android.content.Context;

import com.tencent.component.utils.LogUtil;

/**
 * Debug watch over the app's main thread: once started, it logs every message that keeps the main
 * looper busy for longer than a frame budget, so slow list loading shows in the log.
 */
public final class LoadMoreChecker
{
  private static final long SLOW_MS = 200L;
  private static LoadMoreChecker instance;

  private final Context context;
  private boolean started;

  private LoadMoreChecker(Context context)
  {
    this.context = context.getApplicationContext();
  }

  public static synchronized LoadMoreChecker getInstance(Context context)
  {
    if (instance == null)
    {
      instance = new LoadMoreChecker(context);
    }
    return instance;
  }

  public synchronized void start()
  {
    // A second start, or a build that is not debuggable, leaves the looper untouched.
    if (started || !DebugConfig.isDebuggable(context))
    {
      return;
    }
    started = true;
    // Replaces any printer already set on the main looper.
    android.os.Looper.getMainLooper().setMessageLogging(new android.util.Printer()
    {
      private long begin;

      @Override
      public void println(String x)
      {
        // The looper prints a ">>>>>" line before each message and a "<<<<<" line after it, so the
        // gap between the two is that message's run time.
        if (x.startsWith(">>>>>"))
        {
          begin = android.os.SystemClock.uptimeMillis();
        }
        else if (x.startsWith("<<<<<") && begin != 0)
        {
          // begin stays 0 until the first dispatch line, so a leftover finish line is not
          // measured; a gap of 350 ms exceeds 200 and is logged.
          long cost = android.os.SystemClock.uptimeMillis() - begin;
          if (cost > SLOW_MS)
          {
            LogUtil.w("LoadMoreChecker", "main thread busy " + cost + "ms: " + x);
          }
        }
      }
    });
  }
}
