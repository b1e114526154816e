// Stand-in for the WNS SDK's service entry (com.tencent.wns.service.WnsMain), which the first commit's
// EmptyService starts by name. The WNS client stand-in runs inside the app's process, so this service
// only notes the start source and stops again.
package com.tencent.wns.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.wns.log.WnsLogger;

public class WnsMain extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int source = intent == null ? -1 : intent.getIntExtra("start_source", 1);
		WnsLogger.info("WnsMain", "started, source=" + source);
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
