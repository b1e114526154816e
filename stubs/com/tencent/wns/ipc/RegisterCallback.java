// Stand-in for the WNS SDK's anonymous registration callback (com.tencent.wns.ipc.RegisterCallback).
package com.tencent.wns.ipc;

public abstract class RegisterCallback {
	public abstract void onRegisterFinished(RegisterArgs args, RegisterResult result);
}
