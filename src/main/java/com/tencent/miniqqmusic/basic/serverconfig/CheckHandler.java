/*
 * Main-looper handler that, when no config request is in flight, resets the failure count, starts
 * a request and reschedules itself for 7,200,000 ms (two hours) later. While a request is loading,
 * the message is dropped and no further check is scheduled.
 */
package com.tencent.miniqqmusic.basic.serverconfig;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CheckHandler extends Handler
{
  final ConfigManager2 manager;
  
  CheckHandler(ConfigManager2 manager, Looper l)
  {
    super(l);
    this.manager = manager;
  }
  
  public void handleMessage(Message msg)
  {
    if (manager.loading == 0)
    {
      manager.failCount = 0;
      manager.requestConfig();
      // Removing pending checks first leaves only one scheduled check at a time.
      manager.checkHandler.removeMessages(0);
      manager.checkHandler.sendEmptyMessageDelayed(0, 7200000L);
    }
  }
}
