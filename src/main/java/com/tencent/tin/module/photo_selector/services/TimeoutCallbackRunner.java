/*
 * Runs on the service's main-looper handler when a task times out, and reports the timeout as a
 * null result to the task's callback.
 */
package com.tencent.tin.module.photo_selector.services;

class TimeoutCallbackRunner
  implements Runnable
{
  final LbsInfoTask task;
  
  TimeoutCallbackRunner(LbsInfoTask task)
  {
    this.task = task;
  }
  
  public void run()
  {
    if (this.task.callback != null) {
      try
      {
        this.task.callback.dispatchResult(null);
        return;
      }
      catch (Exception exception)
      {
        throw new Error(exception);
      }
    }
  }
}
