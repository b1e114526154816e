// Stand-in for the WNS SDK's session manager (com.tencent.wns.session.SessionManager): the session is
// in-process, so opening only marks it and pings and heartbeats are logged.
package com.tencent.wns.session;

import com.tencent.wns.log.WnsLogger;

public class SessionManager {
	private static final SessionManager instance = new SessionManager();

	private volatile boolean opened;
	private volatile long uin;
	private volatile int heartbeats;

	public static SessionManager getInstance() {
		return instance;
	}

	public boolean isOpened() {
		return opened;
	}

	public boolean openSession(long uin) {
		this.uin = uin;
		this.opened = true;
		return true;
	}

	public boolean sendPing(long uin) {
		WnsLogger.debug("SessionManager", "ping " + uin);
		return opened;
	}

	public boolean sendHeartbeat(long uin, byte scene) {
		heartbeats++;
		WnsLogger.debug("SessionManager", "heartbeat " + uin + " scene=" + scene);
		return opened;
	}
}
