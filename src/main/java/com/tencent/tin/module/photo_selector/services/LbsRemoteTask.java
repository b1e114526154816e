/*
 * Base for work that needs the bound remote location service. Its run method, executed on the
 * host's worker handler, waits for the service and hands it to onServiceReady. If no service
 * arrives, the task marks itself expired, calls onTimeout and leaves the host's pending list. A
 * task that is still pending is timed out by the host's sweep once isExpired holds.
 */
package com.tencent.tin.module.photo_selector.services;

import com.tencent.tin.common.util.log.Logger;


public abstract class LbsRemoteTask
  implements Runnable
{
  boolean expired = false;
  LbsRemoteHost host;
  long startTime;
  
  // a task counts as expired once flagged or after 90 seconds
  protected boolean isExpired()
  {
    long l = System.currentTimeMillis();
    return (this.expired) || (l - this.startTime > 90000L);
  }
  
  protected void removeFromHost()
  {
    if (this.host != null) {
      this.host.removeTask(this);
    }
  }
  
  public abstract void onServiceReady(com.tencent.tin.module.photo_selector.lbs.LbsService service);
  
  public abstract void onTimeout();
  
  public void run()
  {
    try
    {
      com.tencent.tin.module.photo_selector.lbs.LbsService service = null;
      if (this.host != null) {
        // When called off the main thread this polls for the binding for about five seconds.
        service = this.host.getService();
      }
      if (service != null)
      {
        onServiceReady(service);
        return;
      }
      this.expired = true;
      onTimeout();
      removeFromHost();
      return;
    }
    catch (Throwable throwable)
    {
      Logger.e("LbsRemoteHost", "exception when execute lbs task!", throwable);
    }
  }
}
