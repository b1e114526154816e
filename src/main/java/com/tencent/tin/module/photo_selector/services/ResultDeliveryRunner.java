/*
 * Delivers a remote reply to a task's callback on the main-looper handler. It extracts the result
 * stored under "result" and logs whether it succeeded.
 */
package com.tencent.tin.module.photo_selector.services;

import android.os.Bundle;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.photo_selector.network.CombineLbsResult;
import com.tencent.tin.module.photo_selector.network.LbsResult;

class ResultDeliveryRunner
  implements Runnable
{
  final Bundle bundle;
  final RemoteResultObserver owner;
  
  ResultDeliveryRunner(RemoteResultObserver owner, Bundle bundle)
  {
    this.owner = owner;
    this.bundle = bundle;
  }
  
  public void run()
  {
    if (this.owner.task.callback != null)
    {
      LbsResult result;
      if (this.bundle != null) {
        // The class loader is set so the bundle can unmarshal the result object's class.
        this.bundle.setClassLoader(CombineLbsResult.class.getClassLoader());
        result = (LbsResult)this.bundle.get("result");
      } else {
        result = null;
      }
      // A missing bundle or result reaches the callback as null, the same value used for timeouts
      // and failures.
      boolean success = (result != null) && (result.isSuccess());
      Logger.i("LbsService", "mService getLbsInfo callback. appid:" + this.owner.task.appId + " mode:" + this.owner.task.mode + " succ:" + success + " result:" + result);
      try
      {
        this.owner.task.callback.dispatchResult(result);
        return;
      }
      catch (Exception exception)
      {
        throw new Error(exception);
      }
    }
  }
}
