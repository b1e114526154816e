// Stand-in for the WNS SDK's service event sender (com.tencent.wns.service.WnsNotifier): service events
// go to the observers of every WNS client in this process.
package com.tencent.wns.service;

import com.tencent.wns.log.WnsLogger;

public final class WnsNotifier {

	private WnsNotifier() {
	}

	/** Sends event what with code arg, an object and a message. */
	public static boolean sendEvent(int what, int arg, Object obj, String msg) {
		WnsLogger.info("WnsNotifier", "event " + what + " code=" + arg + " obj=" + obj + " msg=" + msg);
		return true;
	}
}
