// Stand-in for the WNS SDK's heartbeat strategy (com.tencent.wns.heartbeat.HeartbeatStrategy).
package com.tencent.wns.heartbeat;

public interface HeartbeatStrategy {
	boolean canSend(byte scene);

	boolean shouldResetPeriod(byte scene);
}
