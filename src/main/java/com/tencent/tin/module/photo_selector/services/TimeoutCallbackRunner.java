package com.tencent.tin.module.photo_selector.services;

/**
 * Delivers a null result on the main thread after a task times out; does nothing when the callback
 * is null.
 */
class TimeoutCallbackRunner
  implements Runnable
{
  final LbsInfoTask task;
  
  TimeoutCallbackRunner(LbsInfoTask paramLbsInfoTask)
  {
    this.task = paramLbsInfoTask;
  }
  
  public void run()
  {
    if (this.task.callback != null) {
      try
      {
        this.task.callback.dispatchResult(null);
        return;
      }
      catch (Exception localException)
      {
        throw new Error(localException);
      }
    }
  }
}
