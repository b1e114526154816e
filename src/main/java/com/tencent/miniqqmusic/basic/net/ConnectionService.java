/*
 * Hosts a bound Android service that hands every client one binder stub and issues task ids. While
 * the service lives, it listens for storage mount and eject broadcasts and the player's exit
 * action. The receiver is registered in onCreate and unregistered in onDestroy. nextTaskId is
 * synchronized, so concurrent binder calls cannot interleave the counter's read and increment.
 */
package com.tencent.miniqqmusic.basic.net;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

import com.tencent.miniqqmusic.basic.audio.QQPlayerService;
import com.tencent.miniqqmusic.basic.log.Logger;

public class ConnectionService
  extends Service
{
  private BroadcastReceiver mediaReceiver = null;
  Handler stopHandler = new ServiceStopHandler(this);
  private final ConnectionServiceStub stub = new ConnectionServiceImpl(this);
  private int taskCounter = 0;
  
  public ConnectionService()
  {
    Logger.info("ConnectionService", "new ConnectionService");
  }
  
  public void onRebind(Intent intent)
  {
    Logger.info("ConnectionService", "[ConnectionService]onRebind");
  }
  
  public boolean onUnbind(Intent intent)
  {
    Logger.info("ConnectionService", "[ConnectionService]onUnbind");
    // Returning true makes the system call onRebind, rather than onBind, when clients bind again
    // after all have unbound.
    return true;
  }
  
  public void onCreate()
  {
    Logger.info("ConnectionService", "[ConnectionService]onCreate");
    super.onCreate();
    if (this.mediaReceiver == null)
    {
      this.mediaReceiver = new MediaEventReceiver(this);
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("android.intent.action.MEDIA_EJECT");
      intentFilter.addAction("android.intent.action.MEDIA_MOUNTED");
      intentFilter.addAction(QQPlayerService.EXIT_ACTION);
      // Because the filter lists a data scheme, an intent matches only if its data uses the file
      // scheme, and this holds for all three actions.
      intentFilter.addDataScheme("file");
      registerReceiver(this.mediaReceiver, intentFilter);
    }
  }
  
  /**
   * Ids run from 1 to Integer.MAX_VALUE and then restart: at MAX_VALUE the counter is reset to 0
   * and the call returns 1, so 0 and negatives are never returned and the increment never
   * overflows.
   */
  final synchronized int nextTaskId()
  {
    if (this.taskCounter >= Integer.MAX_VALUE) {
      this.taskCounter = 0;
    }
    this.taskCounter += 1;
    return this.taskCounter;
  }
  
  public void onDestroy()
  {
    
    if (this.mediaReceiver != null)
    {
      
      unregisterReceiver(this.mediaReceiver);
      // Clearing the field keeps a second onDestroy from unregistering the same receiver twice.
      this.mediaReceiver = null;
    }
    super.onDestroy();
  }
  
  public IBinder onBind(Intent intent)
  {
    
    // The same stub instance is returned to every client.
    return this.stub;
  }
  
  final void stopTasks()
  {
  }
  
  final void startTasks()
  {
    
    
  }
}
