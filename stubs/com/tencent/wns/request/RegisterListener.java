// Stand-in for the WNS SDK's service-side registration listener (com.tencent.wns.request.RegisterListener).
package com.tencent.wns.request;

public abstract class RegisterListener {
	public abstract void onRegisterFinished(RegisterRequest request, RegisterResponse response);
}
