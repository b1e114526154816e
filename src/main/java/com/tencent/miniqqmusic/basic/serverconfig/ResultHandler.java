/*
 * Delivers fetch outcomes on the main looper. Message 100 caches a non-empty key from the parsed
 * config as the server, broadcasts ACTION_VKEY_READY and hands the value to the callback; message
 * 101 reports failure. The callback is cleared after each call, so it fires at most once per
 * setCallback.
 */
package com.tencent.miniqqmusic.basic.serverconfig;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.miniqqmusic.basic.audio.QQPlayerService;

class ResultHandler extends Handler
{
  final ConfigManager2 manager;
  
  ResultHandler(ConfigManager2 manager, Looper l)
  {
    super(l);
    this.manager = manager;
  }
  
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 100: 
      try
      {
        // A null config or an empty key leaves the cache and the callback untouched, so the caller
        // waits for a later result.
        if ((manager.config != null) && (manager.config.authKey != null) && (manager.config.authKey.length() > 0))
        {
          manager.cachedServer = manager.config.authKey;
          manager.appContext.sendBroadcast(new Intent(QQPlayerService.ACTION_VKEY_READY));
          if (manager.callback != null)
          {
            manager.callback.onResult(0, manager.cachedServer);
            manager.callback = null;
          }
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      break;
    case 101: 
      if (manager.callback != null)
      {
        manager.callback.onResult(-1, null);
        manager.callback = null;
      }
      break;
    }
  }
}
