/*
 * Connection listener that HttpEngine registers per bound context. It sets HttpEngine.service
 * itself and forwards each callback to the wrapped listener, which may be null. On connect it also
 * schedules a configuration check.
 */
package com.tencent.miniqqmusic.basic.net;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tencent.miniqqmusic.basic.serverconfig.ConfigManager2;
import com.tencent.miniqqmusic.basic.log.Logger;

class ServiceConnectionWrapper implements ServiceConnection {
	ServiceConnection mInterface;

	ServiceConnectionWrapper(ServiceConnection conn) {
		mInterface = conn;
	}

	public void onServiceConnected(ComponentName className, IBinder service) {
		HttpEngine.service = ConnectionServiceStub.asInterface(service);
		if (mInterface != null) {
			mInterface.onServiceConnected(className, service);
		}
		// The check is scheduled on every connect, including a reconnect after a disconnect.
		ConfigManager2.getInstance().scheduleCheck();
	}

	public void onServiceDisconnected(ComponentName className) {
		if (mInterface != null) {
			mInterface.onServiceDisconnected(className);
		}
		Logger.error("HttpEngine error", "sService = null by ServiceBinder|onServiceDisconnected");
		HttpEngine.service = null;
	}
}
