/*
 * Receives the config reply from the network service. A non-empty payload is parsed by
 * XmlConfigReader into manager.config, and code 100 is posted to resultHandler. An empty payload
 * schedules a retry in 5 seconds and, once failCount reaches 2, also posts 101. Progress updates
 * are ignored.
 */
package com.tencent.miniqqmusic.basic.serverconfig;

import com.tencent.miniqqmusic.basic.net.CallbackListenerStub;
import com.tencent.miniqqmusic.basic.net.ResponseMsg;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

 class ConfigResponseHandler extends CallbackListenerStub
{
  final ConfigManager2 manager;

  ConfigResponseHandler(ConfigManager2 manager)
  {
    this.manager = manager;
  }

  @Override
  public void onStatusChanged(int status)
  {
  }

  @Override
  public void onResponse(int status, ResponseMsg respMsg)
  {
    // Clearing the guard first lets the following retry send a new request.
    manager.setLoading(0);
    byte[] payload = respMsg.getPayload();
    if ((payload != null) && (payload.length > 0))
    {
      ConfigReader configReader = new XmlConfigReader();
      InputStream in = new ByteArrayInputStream(payload);
      manager.config = configReader.readConfig(in);
      // 100 is posted even when parsing returned null; ResultHandler checks for a null config.
      manager.resultHandler.sendEmptyMessage(100);
      try
      {
        in.close();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    else
    {
      manager.retryHandler.sendEmptyMessageDelayed(0, 5000L);
      // Example: after a check resets failCount to 0, the first two empty replies only retry, and
      // the third sees failCount 2 and also reports failure.
      if (manager.failCount >= 2)
      {
        manager.resultHandler.sendEmptyMessage(101);
      }
    }
  }
}
