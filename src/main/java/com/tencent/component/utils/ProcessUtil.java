/*
 * Finds this process's name, caches it, and tells whether this is the main process by comparing
 * that name with the package name. The name comes from Application.getProcessName on API 28 and
 * later, or else from matching this pid in ActivityManager's list of running processes.
 */
package com.tencent.component.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.List;

/**
 * Process facts: the name of this process and whether it is the app's main process (the one
 * named after the package).
 */
public final class ProcessUtil
{
  private static volatile String processName;

  private ProcessUtil()
  {
  }

  public static String myProcessName(Context context)
  {
    // Only a found name stays cached; a null result is stored as null, so the next call looks
    // again.
    if (processName != null)
    {
      return processName;
    }
    String name = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
    {
      name = Application.getProcessName();
    }
    if (name == null && context != null)
    {
      ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
      if (infos != null)
      {
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : infos)
        {
          if (info.pid == pid)
          {
            name = info.processName;
            break;
          }
        }
      }
    }
    // Two threads may both look the name up on first use; they store the same value, so no lock is
    // needed.
    processName = name;
    return name;
  }

  public static boolean isMainProcess(Context context)
  {
    String name = myProcessName(context);
    // An unknown name counts as the main process, so set-up is never skipped by mistake.
    return name == null || context == null || name.equals(context.getPackageName());
  }
}
