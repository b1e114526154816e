/*
 * Keeps a business servant logged in with a stored B2 ticket. Setting the user id reloads that
 * user's ticket from TicketStore, and ensureLogin opens the session when it is closed and then
 * checks the B2 login. When that check fails, the client gets event 7 with code 585. Any login
 * data is accepted, and a login result needs no handling here.
 */
package com.tencent.wns.service;

import com.tencent.wns.account.TicketStore;
import com.tencent.wns.data.WnsError;
import com.tencent.wns.log.WnsLogger;
import com.tencent.wns.login.B2LoginHelper;
import com.tencent.wns.session.SessionManager;

public class B2LoginServant extends AbstractBizServant {
	public B2LoginServant(WnsBinder service, String[] userIds) {
		super(service, userIds);
	}

	public B2LoginServant(WnsBinder service, String userId, boolean sendLogin,
			boolean receiveLogin, int priority) {
		super(service, userId, sendLogin, receiveLogin, priority);
	}

	public B2LoginServant(WnsBinder service, String userId, boolean priority) {
		super(service, userId, priority);
	}

	@Override
    public void setUserId(String userId) {
		super.setUserId(userId);
		// The ticket is fetched again on every id change, so a servant given a new user never
		// keeps the old user's ticket.
		setB2Ticket(TicketStore.getInstance().getB2Ticket(userId));
	}

	@Override
	protected boolean acceptLoginData(String loginData) {
		return true;
	}

	@Override
	public void ensureLogin() {
		// Once logged out, neither the session nor the B2 login is touched.
		if (!loggedOut) {
			if (!SessionManager.getInstance().isOpened()) {
				WnsLogger.info(tag,
						"BEGIN OpenSession For It's not opened");
				SessionManager.getInstance().openSession(getUin());
			}

			boolean b2Available = B2LoginHelper.ensureB2Login(getUserId(), getUin());
			// The failure is only reported to the client; this method makes no retry of its own.
			if (!b2Available) {
				WnsLogger.warn(tag, "ensureB2Login failed,b2Available="
						+ b2Available);
				WnsLogger.warn(tag, "notify client to relogin");
				
				WnsNotifier.sendEvent(7, 585, Long.valueOf(getUin()),
						WnsError.getErrorMessage(585));
			}
		}
	}

	@Override
	protected void onLoginResult(int loginResult) {
	}

	@Override
	public String toString() {
		// The ticket part is read live from TicketStore for the current userId, not taken from
		// this servant's state.
		return userId + ";" + uin + ";" + loginState + ";" + priority + ";"
				+ TicketStore.getInstance().getTicketInfo(userId);
	}
}
