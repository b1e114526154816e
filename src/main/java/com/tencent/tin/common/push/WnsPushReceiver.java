/*
 * Receives batches of WNS push messages and forwards the time and payload of each non-null message
 * to NetworkEngine.dispatchPush, logging the payload length. Null entries are skipped, and the
 * batch is always reported as handled.
 */
package com.tencent.tin.common.push;

import com.tencent.component.utils.LogUtil;
import com.tencent.tin.wns.NetworkEngine;
import com.tencent.wns.data.PushData;
import com.tencent.wns.ipc.PushReceiver;

public class WnsPushReceiver extends PushReceiver
{
  @Override
  public void onLoginStateChanged(String account, boolean loggedIn)
  {
  }

  @Override
  public boolean onPushMessages(PushData[] pushes)
  {
    for (PushData pushData : pushes)
    {
      if (pushData != null)
      {
        LogUtil.info("WnsPushReceiver", "get push: time=" + pushData.getTime() + ", data.length=" + pushData.getData().length);
        NetworkEngine.getInstance().dispatchPush(pushData.getTime(), pushData.getData());
      }
    }
    return true;
  }
}
