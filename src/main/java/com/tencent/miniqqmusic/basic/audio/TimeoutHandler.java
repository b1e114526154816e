/*
 * Receives message 99, which VkeyTimeoutTask posts from the Timer thread, and reports (7, -101)
 * through the player on the main looper. Other codes are ignored.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Reports the vkey timeout on the main thread.
 */
class TimeoutHandler extends Handler {
	
	final UrlPlayer player;
	
	TimeoutHandler(UrlPlayer player, Looper mainLooper) {
		super(mainLooper);
		this.player = player;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 99:
			player.notifyError(7, -101);
			break;
		default:
			break;
		}
	}
}
