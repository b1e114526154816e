/*
 * Re-sends the config request while failCount is below 5, counting each attempt. Example: after a
 * check, failures retry at 5-second intervals and failCount reaches 5 on the fifth retry, so one
 * check sends at most six requests.
 */
package com.tencent.miniqqmusic.basic.serverconfig;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class RetryHandler extends Handler
{
  final ConfigManager2 manager;
  
  RetryHandler(ConfigManager2 manager, Looper l)
  {
    super(l);
    this.manager = manager;
  }
  
  public void handleMessage(Message msg)
  {
    if (manager.failCount < 5)
    {
      manager.requestConfig();
      manager.failCount += 1;
    }
  }
}
