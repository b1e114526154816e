/*
 * Handles messages on the main thread: what 1 calls skipTrack(false) on the service, and any other
 * what is dropped.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 1: the current song could not play, go on to the next one.
 */
class MediaPlayerHandler extends Handler {
	final QQPlayerService service;

	MediaPlayerHandler(QQPlayerService service) {
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			service.skipTrack(false);
		}
	}
}
