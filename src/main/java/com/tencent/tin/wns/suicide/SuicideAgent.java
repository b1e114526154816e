/*
 * Runs an exit sequence against the WNS client. suicide makes two client calls with a 500 ms sleep
 * between them, waits checkDelayMs, then checks which app owns the top running task. If it is this
 * app, only shutdownEngine runs. Otherwise two more client calls follow and the process whose pid
 * the client returns is killed. Because the sequence sleeps at least 2.5 s, calling it on the UI
 * thread blocks that thread.
 */
package com.tencent.tin.wns.suicide;

import android.app.ActivityManager;
import android.content.Context;

import com.tencent.component.utils.ProcessKiller;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.wns.NetworkEngine;
import com.tencent.tin.wns.WnsClientManager;

import java.util.List;

public class SuicideAgent{
  public static String TAG="SuicideAgent";
  public static int timeoutMs = 5000;
  public static int checkDelayMs = 2000;
  private Context context=AppContext.getApplication();

  public static SuicideAgent instance=null;
  public static int status=0;
  //==============================================================Life Circle
  public static SuicideAgent getInstance(){
    if(instance==null)
      synchronized(SuicideAgent.class){
        if(instance==null){
          instance=new SuicideAgent();
        }
      }
    return instance;
  }
  private SuicideAgent(){
  }
  //========================================================Public Method
  public void suicide(){
    Logger.i(TAG, "Suicide begin");
    String top_packageName=AppContext.getApplication().getPackageName();

    try {
      WnsClientManager.getInstance().getClient().a(false, false);
      Thread.sleep(500);
      WnsClientManager.getInstance().getClient().b();
      Thread.sleep(checkDelayMs);
      ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
      List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(2);
      // getRunningTasks lists the most recent task first. So if this app's package is still on
      // top, its process is kept and the engine is resumed instead.
      if (taskInfo.get(0).topActivity.getPackageName().equals(top_packageName))
      {
        Logger.i(TAG, "Suicide cancel,Top app:" + taskInfo.get(0).topActivity.getPackageName());
        shutdownEngine();
      }
      else {
        WnsClientManager.getInstance().getClient().a();
        Thread.sleep(500);
        int pid = WnsClientManager.getInstance().getClient().c();
        ProcessKiller.killProcess(this.context, pid);
      }
    } catch (InterruptedException e) {
      Logger.e("SuicideAgent", e.getMessage());
    } catch (Exception e) {
      Logger.e("SuicideAgent", e.getMessage());
    }
  }
  public void shutdownEngine() {
    NetworkEngine.getInstance().resumeFromPowerSaving();
  }
}
