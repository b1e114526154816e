// Stand-in for the WNS SDK's heartbeat timer (com.tencent.wns.service.HeartbeatTimer): the period and
// its reset.
package com.tencent.wns.service;

public final class HeartbeatTimer {
	public static final long DEFAULT_PERIOD = 3 * 60 * 1000L;
	private static volatile long period = DEFAULT_PERIOD;

	private HeartbeatTimer() {
	}

	public static void resetPeriod() {
		period = DEFAULT_PERIOD;
	}
}
