// Stand-in for the WNS SDK's B2 login helper (com.tencent.wns.login.B2LoginHelper): the account is
// logged in when its B2 ticket is stored.
package com.tencent.wns.login;

import com.tencent.wns.account.TicketStore;

public final class B2LoginHelper {

	private B2LoginHelper() {
	}

	public static boolean ensureB2Login(String userId, long uin) {
		return TicketStore.getInstance().getB2Ticket(userId) != null;
	}
}
