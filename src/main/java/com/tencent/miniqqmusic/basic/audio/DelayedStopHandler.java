/*
 * Any message posted here, whatever its what, checks the service on the main thread. It calls
 * exitService only if the service is not playing at that moment.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Fires a minute after playback stopped: a service that is still idle ends itself.
 */
class DelayedStopHandler extends Handler {
	final QQPlayerService service;

	DelayedStopHandler(QQPlayerService service) {
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!service.isPlaying()) {
			service.exitService();
		}
	}
}
