// Stand-in for the WNS SDK's account store (com.tencent.wns.account.AccountStore): account records by
// uid and A2 tickets by account id, kept in the app's SharedPreferences.
package com.tencent.wns.account;

import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;

public class AccountStore {
	private static final AccountStore instance = new AccountStore();

	static final String ACCOUNT = "account.";
	static final String A2 = "a2.";

	public static AccountStore getInstance() {
		return instance;
	}

	public static AccountInfo getAccountInfo(String uid) {
		if (uid == null) {
			return null;
		}
		Object value = SerialStore.get(ACCOUNT + uid);
		return value instanceof AccountInfo ? (AccountInfo) value : null;
	}

	public static void saveAccountInfo(String uid, AccountInfo info) {
		if (uid != null) {
			SerialStore.put(ACCOUNT + uid, info);
		}
	}

	public A2Ticket getA2Ticket(String id) {
		if (id == null) {
			return null;
		}
		Object value = SerialStore.get(A2 + id);
		return value instanceof A2Ticket ? (A2Ticket) value : null;
	}

	public void saveA2Ticket(String id, A2Ticket ticket) {
		if (id != null) {
			SerialStore.put(A2 + id, ticket);
		}
	}

	public void deleteA2Ticket(String id) {
		if (id != null) {
			SerialStore.remove(A2 + id);
		}
	}
}
