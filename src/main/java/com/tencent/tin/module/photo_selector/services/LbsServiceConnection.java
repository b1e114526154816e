/*
 * Receives the bind results for the remote host. On connect it stores the service interface,
 * clears the binding flag so waitForService stops polling, and registers the host's event callback
 * with the remote side. On disconnect it clears the service, so the next getService starts a new
 * bind.
 */
package com.tencent.tin.module.photo_selector.services;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.photo_selector.lbs.LbsServiceStub;

class LbsServiceConnection
  implements ServiceConnection
{
  final LbsRemoteHost host;
  
  LbsServiceConnection(LbsRemoteHost host)
  {
    this.host = host;
  }
  
  public void onServiceConnected(ComponentName name, IBinder binder)
  {
    this.host.remoteService = LbsServiceStub.asInterface(binder);
    Logger.i("LbsRemoteHost", "onServiceConnected:" + this.host.remoteService);
    this.host.binding = false;
    if (this.host.remoteObserver != null) {
      try
      {
        // A registration failure is only logged and does not undo the connection.
        this.host.remoteService.registerCallback(this.host.remoteObserver);
      }
      catch (Throwable throwable)
      {
        Logger.e("LbsRemoteHost", "exception when registObserver into Remote.", throwable);
      }
    }
  }
  
  public void onServiceDisconnected(ComponentName name)
  {
    this.host.remoteService = null;
    Logger.i("LbsRemoteHost", "onServiceDisconnected.");
    this.host.binding = false;
  }
}
