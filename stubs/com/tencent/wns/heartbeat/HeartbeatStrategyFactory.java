// Stand-in for the WNS SDK's heartbeat strategy factory (com.tencent.wns.heartbeat.HeartbeatStrategyFactory):
// the default strategy sends in every scene and resets the period after a scene-3 (timer) beat.
package com.tencent.wns.heartbeat;

public final class HeartbeatStrategyFactory {

	private HeartbeatStrategyFactory() {
	}

	public static HeartbeatStrategy getDefaultStrategy() {
		return new HeartbeatStrategy() {
			@Override
			public boolean canSend(byte scene) {
				return true;
			}

			@Override
			public boolean shouldResetPeriod(byte scene) {
				return scene == 3;
			}

			@Override
			public String toString() {
				return "DefaultHeartbeatStrategy";
			}
		};
	}
}
