/*
 * Builds a plain-text report with one "KEY: value" line each for the device model, OS level, app
 * version, screen, heap, system memory and thread count. Every getInfo call reads these values
 * fresh.
 */
package com.tencent.component.debug;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Gathers device, app and memory facts as readable text.
 */
public final class DebugInfoCollector
{
  private final Context context;

  private DebugInfoCollector(Context context)
  {
    this.context = context.getApplicationContext();
  }

  public static DebugInfoCollector get(Context context)
  {
    return new DebugInfoCollector(context);
  }

  public String getInfo()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("MODEL: ").append(Build.MODEL).append('\n');
    sb.append("MANUFACTURER: ").append(Build.MANUFACTURER).append('\n');
    sb.append("SDK: ").append(Build.VERSION.SDK_INT).append(" (").append(Build.VERSION.RELEASE).append(")\n");
    try
    {
      // If the package lookup fails, the APP line falls back to the package name alone.
      PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      sb.append("APP: ").append(info.packageName).append(' ').append(info.versionName).append('\n');
    }
    catch (Exception e)
    {
      sb.append("APP: ").append(context.getPackageName()).append('\n');
    }
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    sb.append("SCREEN: ").append(dm.widthPixels).append('x').append(dm.heightPixels).append(" @").append(dm.densityDpi).append("dpi\n");
    Runtime rt = Runtime.getRuntime();
    // Heap figures are in kilobytes, since shifting right by 10 divides by 1024; 268435456 bytes
    // gives 262144K.
    sb.append("HEAP: used ").append((rt.totalMemory() - rt.freeMemory()) >> 10).append("K / max ").append(rt.maxMemory() >> 10).append("K\n");
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    // Without an activity manager, the memory lines are left out.
    if (am != null)
    {
      ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
      am.getMemoryInfo(mi);
      sb.append("MEMORY: avail ").append(mi.availMem >> 10).append("K, low ").append(mi.lowMemory).append('\n');
      // The memory class is the per-app heap limit in megabytes.
      sb.append("MEMORY CLASS: ").append(am.getMemoryClass()).append("M\n");
    }
    // Counts only the active threads in the calling thread's group.
    sb.append("THREADS: ").append(Thread.activeCount()).append('\n');
    return sb.toString();
  }
}
