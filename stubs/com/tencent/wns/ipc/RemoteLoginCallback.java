// Stand-in for the WNS SDK's login callback (com.tencent.wns.ipc.RemoteLoginCallback).
package com.tencent.wns.ipc;

public abstract class RemoteLoginCallback {
	public abstract void onLoginFinished(LoginRequest request, LoginResult result);
}
