/*
 * Keeps a binding to the remote location service and runs queued tasks against it on a worker
 * handler. The constructor picks a worker handler, starts binding, and starts a timer that posts
 * message 1 to that handler every five seconds. Handling that message sweeps the pending list and
 * times out expired tasks. Submitted tasks are recorded in a synchronized pending list and posted
 * to the worker handler, where each task waits for the binding through getService. The service
 * connection fills in remoteService and clears the binding flag.
 */
package com.tencent.tin.module.photo_selector.services;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import com.tencent.component.utils.thread.BaseHandler;
import com.tencent.component.utils.thread.BaseHandlerThread;
import com.tencent.component.utils.thread.HandlerThreadFactory;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.photo_selector.lbs.LbsCallbackStub;


public class LbsRemoteHost
  implements Handler.Callback
{
  private BaseHandlerThread handlerThread;
  BaseHandler workerHandler;
  boolean binding = false;
  /**
   * The connection callbacks write remoteService and binding back into this host.
   */
  private ServiceConnection connection = new LbsServiceConnection(this);
  private Context context;
  private Timer timer = null;
  /**
   * This is a synchronized list because additions in submitTask and removals by tasks and by the
   * sweep can come from different threads.
   */
  private List<LbsRemoteTask> pendingTasks = Collections.synchronizedList(new ArrayList<LbsRemoteTask>());
  com.tencent.tin.module.photo_selector.lbs.LbsService remoteService;
  LbsCallbackStub remoteObserver;
  
  public LbsRemoteHost(Context context, LbsCallbackStub observer)
  {
    this.context = context;
    this.remoteObserver = observer;
    // The handler has to exist before the timer starts, because the timer task sends its message
    // to workerHandler.
    ensureHandler();
    bindRemoteService();
    startTimeoutCheck();
  }
  
  // Every 5 seconds, asks the worker handler to sweep expired tasks.
  private void startTimeoutCheck()
  {
    try
    {
      this.timer = new Timer();
      this.timer.schedule(new TimeoutCheckTask(this), 5000L, 5000L);
      return;
    }
    catch (Throwable throwable)
    {
      Logger.i("LbsRemoteHost", "exception when startTimeoutCheck", throwable);
    }
  }
  
  protected synchronized void ensureHandler()
  {
    // The handler is rebuilt only when there is no thread or the thread has died. If the factory's
    // thread is not alive, workerHandler keeps its previous value, which is null on the first
    // call. Any exception falls back to the main looper.
    if ((this.handlerThread == null) || (!this.handlerThread.isAlive())) {
      try
      {
        if (this.handlerThread == null) {
          this.handlerThread = HandlerThreadFactory.getHandlerThread("BackGround_HandlerThread");
        }
        if (this.handlerThread.isAlive()) {
          this.workerHandler = new BaseHandler(this.handlerThread.getLooper(), this);
        }
      }
      catch (Throwable throwable)
      {
        this.workerHandler = new BaseHandler(Looper.getMainLooper(), this);
      }
    }
  }
  
  public boolean handleMessage(Message message)
  {
    if (message != null) {
      switch (message.what)
      {
      case 1:
        // The loop walks a copy so that removeTask can change the pending list during the sweep.
        Iterator<LbsRemoteTask> iterator = new ArrayList<LbsRemoteTask>(this.pendingTasks).iterator();
        while (iterator.hasNext())
        {
          LbsRemoteTask task = iterator.next();
          if (task.isExpired())
          {
            // The task is flagged before onTimeout so that a late remote reply sees isExpired as
            // true and is dropped.
            task.expired = true;
            task.onTimeout();
            removeTask(task);
          }
        }
        break;
      default:
        break;
      }
    }
    // Returning false lets the Handler also run its own handleMessage.
    return false;
  }
  
  final void removeTask(LbsRemoteTask task)
  {
    if (task != null) {
      this.pendingTasks.remove(task);
    }
  }
  
  private synchronized boolean bindRemoteService(){
    // This returns true only when the service is already connected. Otherwise it starts a bind
    // unless one is already in progress, and returns false in either case.
    if(remoteService == null)
    {
      if(this.binding)
        return false;
      if(remoteService == null)
      {
        Logger.i("LbsRemoteHost", "mService is null! Begin Bind Service!");
        Intent i = new Intent();
        i.setComponent(new ComponentName(this.context, "com.tencent.afc.component.lbs.ipc.LbsRealService"));
        // The flag is set before bindService so that repeated calls while waiting do not start
        // more binds. The connection callbacks clear it.
        this.binding = true;
        try{
          // Flag 1 is BIND_AUTO_CREATE, so the service is created if it is not running.
          this.context.bindService(i,this.connection,1);
        }catch(Throwable t){
          Logger.e("LbsRemoteHost", "exception when bind lbs service!!!", t);
        }
      }
      return false;
    }
    return true;
  }

  public com.tencent.tin.module.photo_selector.lbs.LbsService getService()
  {
    return waitForService(5000);
  }

  private boolean isMainThread(){
    return Looper.myLooper() == Looper.getMainLooper();
  }

  /**
   * Polls every 50 ms and asks for a bind on each round, until the service connects or the timeout
   * passes. A negative timeout becomes 5000, which gives about 101 rounds (dur from 0 to 5000). On
   * the main thread the limit is 10, so it makes one round: dur 0 enters, dur 50 exits.
   */
  public com.tencent.tin.module.photo_selector.lbs.LbsService waitForService(int timeout){
    if(this.remoteService != null)
      return this.remoteService;
    if(timeout < 0)
      timeout = 5000;
    // avoid blocking the main thread for long
    if(isMainThread()){
      timeout = 10;
    }
    int dur = 0;
    while((this.remoteService == null)&&(dur <= timeout)){
      try{
        bindRemoteService();
        dur+=50;
        Thread.sleep(50);
      }catch(Throwable t){
        continue;
      }
    }
    return this.remoteService;
  }

  public void submitTask(LbsRemoteTask task)
  {
    // With no worker handler the task is neither recorded nor run.
    if ((task != null) && (this.workerHandler != null))
    {
      task.host = this;
      // The start time begins the 90-second expiry window that the sweep checks.
      task.startTime = System.currentTimeMillis();
      // The contains check keeps a resubmitted task from appearing twice in the pending list.
      if (!this.pendingTasks.contains(task)) {
        this.pendingTasks.add(task);
      }
      this.workerHandler.post(task);
    }
  }
}
