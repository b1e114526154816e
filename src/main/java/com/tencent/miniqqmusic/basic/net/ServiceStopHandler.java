package com.tencent.miniqqmusic.basic.net;

import android.os.Handler;
import android.os.Message;

import com.tencent.miniqqmusic.basic.log.Logger;

/**
 * The handler who stops service delay.
 * <p>
 * Listens to the message, stops the background service soon.
 * 
 */
class ServiceStopHandler extends Handler {
	final ConnectionService service;
	/**
	 * the context service refers to.
	 */
	ServiceStopHandler(ConnectionService svr) {
		service = svr;
	}

	/**
	 * Handles one message, and actually stops this service.
	 */
	public void handleMessage(Message msg) {
		// Any message stops the service. A failure is logged and not rethrown, so the handler
		// keeps working.
		try {
			service.stopSelf();
		} catch (Exception ex) {
			Logger.error("ConnectionService", ex);
		}
	}
}
