/*
 * Timer job that sends message 1 to the host's worker handler, so the sweep of expired tasks runs
 * on the worker thread and not on the timer thread.
 */
package com.tencent.tin.module.photo_selector.services;

import android.os.Message;

import java.util.TimerTask;

class TimeoutCheckTask
  extends TimerTask
{
  final LbsRemoteHost host;
  
  TimeoutCheckTask(LbsRemoteHost host)
  {
    this.host = host;
  }
  
  public void run()
  {
    Message message = Message.obtain();
    message.what = 1;
    this.host.workerHandler.sendMessage(message);
  }
}
