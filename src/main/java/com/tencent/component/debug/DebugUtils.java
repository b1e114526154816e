/*
 * Static debug helpers: isDebuggable defers to DebugConfig, and setDebugEnabled stores a volatile
 * flag that is visible across threads.
 */
package com.tencent.component.debug;

import android.content.Context;

/**
 * Debug state of the app: whether the build is debuggable, and a switch for extra debug output.
 */
public final class DebugUtils
{
  private static volatile boolean debugEnabled;

  private DebugUtils()
  {
  }

  public static boolean isDebuggable(Context context)
  {
    return DebugConfig.isDebuggable(context);
  }

  public static void setDebugEnabled(boolean enabled)
  {
    debugEnabled = enabled;
  }

}
