/*
 * Ends a process by id through android.os.Process.killProcess; ids of zero or below are ignored,
 * and the context is not used.
 */
package com.tencent.component.utils;

import android.content.Context;

/**
 * Process helper: killProcess(context, pid) ends the process of that id (a process of this app).
 */
public final class ProcessKiller
{
  private ProcessKiller()
  {
  }

  public static void killProcess(Context context, int pid)
  {
    if (pid > 0)
    {
      android.os.Process.killProcess(pid);
    }
  }
}
