package com.tencent.component.utils;

import android.content.Context;

/**
 * Process helper: a(context, pid) ends the process of that id (a process of this app).
 */
public final class ae
{
  private ae()
  {
  }

  public static void a(Context context, int pid)
  {
    if (pid > 0)
    {
      android.os.Process.killProcess(pid);
    }
  }
}
