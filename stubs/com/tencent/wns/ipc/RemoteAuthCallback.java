// Stand-in for the WNS SDK's auth callback (com.tencent.wns.ipc.RemoteAuthCallback).
package com.tencent.wns.ipc;

public abstract class RemoteAuthCallback {
	public abstract void onAuthFinished(AuthRequest request, AuthResult result);
}
