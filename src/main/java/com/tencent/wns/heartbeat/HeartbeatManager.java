/*
 * Process-wide gate for heartbeats: a pluggable strategy decides whether a scene may send, and an
 * allowed heartbeat is queued as a HeartbeatTask at the front of the caller's handler. When the
 * app is in the background a wake lock is taken first and its type handed to the task, which
 * releases it after sending.
 */
package com.tencent.wns.heartbeat;

import android.os.Handler;

import com.tencent.base.BaseApp;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.service.AbstractBizServant;
import com.tencent.wns.service.HeartbeatTimer;
import com.tencent.wns.service.WakeLockManager;
import com.tencent.wns.service.WnsGlobal;

public class HeartbeatManager {
	private static HeartbeatManager instance = new HeartbeatManager();

	HeartbeatStrategy strategy = HeartbeatStrategyFactory.getDefaultStrategy();

	public static HeartbeatManager getInstance() {
		return instance;
	}

	public void setStrategy(HeartbeatStrategy strategy) {
		this.strategy = strategy;
	}

	public boolean sendHeartbeat(byte scene, Handler handler,
			AbstractBizServant servant) {
		// Only reachable after setStrategy(null), since the field starts with the factory default.
		if (strategy == null) {
			throw new IllegalStateException("must set strategy  first");
		}
		boolean result = false;
		if (strategy.canSend(scene)) {
			result = postHeartbeat(scene, handler, servant);
		} else {
			WnsLog.info(
					"HeartbeatManager",
					"cant't send heartbeat scene=" + scene + ", strategy="
							+ strategy);
		}
		return result;
	}

	private boolean postHeartbeat(byte scene, final Handler handler,
			AbstractBizServant servant) {
		int type = -1;
		// Keep the device awake until the queued heartbeat has run
		if( !WnsGlobal.isForeground() )
		{
			type = WakeLockManager.getInstance().acquire(BaseApp.getApplicationContext());
		}

		handler.postAtFrontOfQueue(new HeartbeatTask(this, scene, servant, type));
		// Always true, so sendHeartbeat's result equals the strategy's canSend answer.
		return true;
	}

	final void resetHeartbeatPeriod() {
		WnsLog.warn("HeartbeatManager", "reset heartbeat period");
		HeartbeatTimer.resetPeriod();
	}
}
