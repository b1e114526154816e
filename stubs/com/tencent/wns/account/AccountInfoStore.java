// Stand-in for the WNS SDK's account record store (com.tencent.wns.account.AccountInfoStore): the same
// records AccountStore keeps, by uid.
package com.tencent.wns.account;

import com.tencent.wns.data.AccountInfo;

public final class AccountInfoStore {

	private AccountInfoStore() {
	}

	public static AccountInfo getAccountInfo(String uid) {
		return AccountStore.getAccountInfo(uid);
	}

	public static void saveAccountInfo(String uid, AccountInfo info) {
		AccountStore.saveAccountInfo(uid, info);
	}
}
