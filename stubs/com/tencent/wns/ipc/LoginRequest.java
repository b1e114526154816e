// Stand-in for the WNS SDK's login request (com.tencent.wns.ipc.LoginRequest).
package com.tencent.wns.ipc;

public class LoginRequest {
	private final String nameAccount;
	private final String uid;
	private final int loginType;

	public LoginRequest(String nameAccount, String uid, int loginType) {
		this.nameAccount = nameAccount;
		this.uid = uid;
		this.loginType = loginType;
	}
}
