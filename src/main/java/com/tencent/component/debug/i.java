/*
 * Static check class: b passes the context straight to DebugConfig.isDebuggable and returns its
 * answer.
 */
package com.tencent.component.debug;

import android.content.Context;

/**
 * Debug check: b(context) is true for debuggable builds.
 */
public final class i
{
  private i()
  {
  }

  public static boolean b(Context context)
  {
    return DebugConfig.isDebuggable(context);
  }
}
