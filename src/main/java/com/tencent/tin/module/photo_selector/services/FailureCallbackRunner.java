/*
 * Runs on the service's main-looper handler after a remote query throws, and reports the failure
 * by passing a null result to the task's callback.
 */
package com.tencent.tin.module.photo_selector.services;

class FailureCallbackRunner
  implements Runnable
{
  final LbsInfoTask task;
  
  FailureCallbackRunner(LbsInfoTask task)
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
