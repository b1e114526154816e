/*
 * Decides whether the app is in debug by testing FLAG_DEBUGGABLE in its ApplicationInfo.
 */
package com.tencent.component.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Debug switches read from the app: debuggable builds count as debug.
 */
public final class DebugConfig
{
  private DebugConfig()
  {
  }

  public static boolean isDebuggable(Context context)
  {
    if (context == null)
    {
      // A null context counts as not debuggable.
      return false;
    }
    ApplicationInfo info = context.getApplicationInfo();
    return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
  }

  public static boolean isDebug(Context context)
  {
    // Here, being in debug means nothing more than being debuggable.
    return isDebuggable(context);
  }
}
