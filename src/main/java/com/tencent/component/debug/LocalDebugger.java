/*
 * Singleton whose start turns on StrictMode once: the calling thread's policy logs disk reads,
 * disk writes and network access, and the VM policy logs closables that are never closed.
 */
package com.tencent.component.debug;

import android.content.Context;
import android.os.StrictMode;

import com.tencent.component.utils.LogUtil;

/**
 * Debug aids for local builds: once started, strict mode logs disk and network work on the main
 * thread and leaked closables.
 */
public final class LocalDebugger
{
  private static LocalDebugger instance;

  private final Context context;
  private boolean started;

  private LocalDebugger(Context context)
  {
    this.context = context.getApplicationContext();
  }

  public static synchronized LocalDebugger getInstance(Context context)
  {
    if (instance == null)
    {
      instance = new LocalDebugger(context);
    }
    return instance;
  }

  public synchronized void start()
  {
    // Repeat calls return early, so the policies are set only once for the instance.
    if (started)
    {
      return;
    }
    started = true;
    // setThreadPolicy applies only to the calling thread, so start must run on the main thread for
    // the main thread to be watched.
    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedClosableObjects().penaltyLog().build());
    LogUtil.i("LocalDebugger", "local debugging started for " + context.getPackageName());
  }
}
