/*
 * Receives the remote query's reply for one task. A reply that comes after expiry is only logged,
 * because the timeout path reports a null result instead. Otherwise the task leaves the pending
 * list and delivery moves to the main-looper handler.
 */
package com.tencent.tin.module.photo_selector.services;

import android.os.Bundle;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.photo_selector.lbs.LbsCallbackStub;

class RemoteResultObserver extends LbsCallbackStub
{
  final LbsInfoTask task;
  
  RemoteResultObserver(LbsInfoTask task)
  {
    this.task = task;
  }
  
  @Override
  public void onResult(Bundle bundle)
  {
    if (this.task.isExpired()) {
      Logger.i("LbsService", "getLbsInfo request is expired! appid:" + this.task.appId);
    } else {
      this.task.removeFromHost();
      this.task.service.handler.post(new ResultDeliveryRunner(this, bundle));
    }
  }
}
