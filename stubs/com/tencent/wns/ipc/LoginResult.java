// Stand-in for the WNS SDK's login result (com.tencent.wns.ipc.LoginResult).
package com.tencent.wns.ipc;

import com.tencent.wns.data.AccountInfo;

public class LoginResult {
	private final int resultCode;
	private final AccountInfo accountInfo;

	public LoginResult(int resultCode, AccountInfo accountInfo) {
		this.resultCode = resultCode;
		this.accountInfo = accountInfo;
	}

	public int getResultCode() {
		return resultCode;
	}

	public AccountInfo getAccountInfo() {
		return accountInfo;
	}
}
