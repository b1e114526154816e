/*
 * Performs one queued heartbeat on the handler's thread: marks the servant, sends through the
 * session manager for the servant's uin, optionally resets the timer period, and releases the wake
 * lock type recorded when it was posted.
 */
package com.tencent.wns.heartbeat;

import com.tencent.wns.service.AbstractBizServant;
import com.tencent.wns.service.WakeLockManager;
import com.tencent.wns.session.SessionManager;

public class HeartbeatTask implements Runnable {

	final HeartbeatManager manager;
	AbstractBizServant servant;
	byte scene = 3;

	int connType;

	public HeartbeatTask(HeartbeatManager heartbeatManager, byte scene,
			AbstractBizServant servant, int connType) {
		super();
		this.manager = heartbeatManager;
		this.scene = scene;
		this.servant = servant;
		this.connType = connType;
	}

	@Override
	public void run() {

		servant.markHeartbeat();
		SessionManager.getInstance().sendHeartbeat(servant.getUin(), scene);

		// Reads the manager's strategy at run time, so a setStrategy call between posting and
		// running takes effect here.
		if (manager.strategy.shouldResetPeriod(scene)) {
			manager.resetHeartbeatPeriod();
		}
		WakeLockManager.getInstance().release(connType);

	}

}
