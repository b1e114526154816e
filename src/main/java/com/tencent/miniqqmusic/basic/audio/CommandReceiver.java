/*
 * Receives broadcasts for the QQPlayerService it was built with and passes each one on to that
 * service.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Player commands sent as broadcasts: the action, or a "command" extra, picks the operation. The
 * exit action ends the service.
 */
class CommandReceiver extends BroadcastReceiver {
	final QQPlayerService service;

	CommandReceiver(QQPlayerService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (QQPlayerService.EXIT_ACTION.equals(action)) {
			service.exitService();
			return;
		}
		// Every other action goes to QQPlayerService.access$1100, together with the "command"
		// extra, or null when the extra is absent.
		QQPlayerService.access$1100(service, action, intent.getStringExtra("command"));
	}
}
