/*
 * Default listener handed to bind. It publishes the service interface into HttpEngine.service when
 * the binding connects and clears it when the service goes away. Because that field is filled and
 * emptied asynchronously, users must expect it to be null.
 */
package com.tencent.miniqqmusic.basic.net;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tencent.miniqqmusic.basic.log.Logger;

final class EngineServiceConnection implements ServiceConnection {
	/**
	 * @see android.content.ServiceConnection#onServiceConnected(android.content.ComponentName,android.os.IBinder)
	 */
	public void onServiceConnected(ComponentName className, IBinder ibinder) {
		HttpEngine.service = ConnectionServiceStub.asInterface(ibinder);
	}

	/**
	 * @see android.content.ServiceConnection#onServiceDisconnected(android.content.ComponentName)
	 */
	public void onServiceDisconnected(ComponentName className) {
		Logger.error("HttpEngine error", "sService = null by ServiceConnection|onServiceDisconnected");
		HttpEngine.service = null;
	}
}
