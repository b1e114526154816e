/*
 * Runs or queues work on the main thread through one Handler bound to the main looper, which can
 * be used from any thread.
 */
package com.tencent.component.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Running work on the main thread.
 */
public final class ThreadUtils
{
  private static final Handler mainHandler = new Handler(Looper.getMainLooper());

  private ThreadUtils()
  {
  }

  public static boolean isMainThread()
  {
    return Looper.myLooper() == Looper.getMainLooper();
  }

  /**
   * Runs at once when already on the main thread, else posts it there.
   */
  public static void runOnUiThread(Runnable r)
  {
    if (isMainThread())
    {
      // Runs synchronously on the main thread, before this method returns.
      r.run();
    }
    else
    {
      mainHandler.post(r);
    }
  }

  /**
   * post and postOnUiThread always queue, even on the main thread, so the work runs after the
   * current message; delays are in milliseconds.
   */
  public static void post(Runnable r)
  {
    mainHandler.post(r);
  }

  public static void postDelayed(Runnable r, long delay)
  {
    mainHandler.postDelayed(r, delay);
  }

  public static void postOnUiThread(Runnable r)
  {
    mainHandler.post(r);
  }

  public static void postOnUiThread(Runnable r, long delay)
  {
    mainHandler.postDelayed(r, delay);
  }

  public static void removeFromUiThread(Runnable r)
  {
    // Removes only the still-pending posts of this same Runnable object; one that is already
    // running is not stopped.
    mainHandler.removeCallbacks(r);
  }
}
