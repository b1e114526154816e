// Stand-in for the WNS SDK's logout callback (com.tencent.wns.ipc.RemoteLogoutCallback).
package com.tencent.wns.ipc;

public abstract class RemoteLogoutCallback {
	public abstract void onLogoutFinished(LogoutRequest request, LogoutResult result);
}
