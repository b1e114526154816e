// Stand-in for the WNS SDK's per-account servant (com.tencent.wns.service.AbstractBizServant): the state
// and hooks B2LoginServant, the heartbeat and the runtime-state listener use.
package com.tencent.wns.service;

import com.tencent.wns.data.B2Ticket;

public abstract class AbstractBizServant {
	protected final WnsBinder service;
	protected String tag = "BizServant";
	protected String userId;
	protected long uin;
	protected int loginState;
	protected int priority;
	protected volatile boolean loggedOut;
	protected boolean sendLogin;
	protected boolean receiveLogin;
	private B2Ticket b2Ticket;
	private volatile long lastHeartbeat;

	public AbstractBizServant(WnsBinder service, String[] userIds) {
		this.service = service;
		if (userIds != null && userIds.length > 0) {
			setUserId(userIds[0]);
		}
	}

	public AbstractBizServant(WnsBinder service, String userId, boolean sendLogin, boolean receiveLogin, int priority) {
		this.service = service;
		this.sendLogin = sendLogin;
		this.receiveLogin = receiveLogin;
		this.priority = priority;
		setUserId(userId);
	}

	public AbstractBizServant(WnsBinder service, String userId, boolean priority) {
		this(service, userId, false, false, priority ? 1 : 0);
	}

	public void setUserId(String userId) {
		this.userId = userId;
		try {
			this.uin = userId == null ? 0 : Long.parseLong(userId);
		} catch (NumberFormatException e) {
			this.uin = 0;
		}
		this.tag = "BizServant[" + userId + "]";
	}

	public String getUserId() {
		return userId;
	}

	public long getUin() {
		return uin;
	}

	public void setB2Ticket(B2Ticket ticket) {
		this.b2Ticket = ticket;
	}

	public void markHeartbeat() {
		lastHeartbeat = System.currentTimeMillis();
	}

	public void onForeground() {
		ensureLogin();
	}

	public void onBackground() {
	}

	protected abstract boolean acceptLoginData(String loginData);

	public abstract void ensureLogin();

	protected abstract void onLoginResult(int loginResult);
}
