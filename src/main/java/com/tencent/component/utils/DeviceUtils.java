/*
 * Builds newline-separated device facts for reports: manufacturer, OS release, core count and
 * maximum heap, plus the memory class when a context with an ActivityManager is given.
 */
package com.tencent.component.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

/**
 * Device facts for reports.
 */
public final class DeviceUtils
{
  private DeviceUtils()
  {
  }

  public static String getDeviceInfo(Context context)
  {
    StringBuilder sb = new StringBuilder();
    sb.append("MANUFACTURER:").append(Build.MANUFACTURER).append('\n');
    sb.append("RELEASE:").append(Build.VERSION.RELEASE).append('\n');
    sb.append("CPU_CORES:").append(Runtime.getRuntime().availableProcessors()).append('\n');
    // Shifting by 20 turns bytes into whole mebibytes, rounding down: 268435456 gives 256, so the
    // line reads HEAP_MAX:256M.
    sb.append("HEAP_MAX:").append(Runtime.getRuntime().maxMemory() >> 20).append("M");
    if (context != null)
    {
      ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      if (am != null)
      {
        // The newline goes before this line, so the text never ends with a separator, whether or
        // not this line is added.
        sb.append('\n').append("MEMORY_CLASS:").append(am.getMemoryClass()).append("M");
      }
    }
    return sb.toString();
  }
}
