/*
 * Runs on the main thread and sets switchAllowed under the service's lock, so any code reading
 * that flag must hold the same lock.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 0, posted about a second after a skip: skipping is allowed again.
 */
class ReadyHandler extends Handler {
	final QQPlayerService service;

	ReadyHandler(QQPlayerService service) {
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			synchronized (service) {
				service.switchAllowed = true;
			}
		}
	}
}
