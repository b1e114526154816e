// Stand-in for the WNS SDK's auth request (com.tencent.wns.ipc.AuthRequest): which sign-in, with what.
package com.tencent.wns.ipc;

public class AuthRequest {
	private final int loginType;
	private final String id;
	private final String appId;

	public AuthRequest(int loginType, String id, String appId) {
		this.loginType = loginType;
		this.id = id;
		this.appId = appId;
	}

	public int getLoginType() {
		return loginType;
	}

	@Override
	public String toString() {
		return "AuthRequest[type=" + loginType + ", id=" + id + ", appId=" + appId + "]";
	}
}
