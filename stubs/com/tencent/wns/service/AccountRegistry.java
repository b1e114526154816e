// Stand-in for the WNS SDK's registry of known accounts (com.tencent.wns.service.AccountRegistry):
// answers from the account store.
package com.tencent.wns.service;

import com.tencent.wns.account.AccountStore;
import com.tencent.wns.data.AccountInfo;

public class AccountRegistry {
	public static final AccountRegistry instance = new AccountRegistry();

	public AccountInfo getAccount(long uin) {
		return AccountStore.getAccountInfo(String.valueOf(uin));
	}
}
