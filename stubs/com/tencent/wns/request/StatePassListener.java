// Stand-in for the WNS SDK's service-side state-pass listener (com.tencent.wns.request.StatePassListener).
package com.tencent.wns.request;

public abstract class StatePassListener {
	public abstract void onStatePassFinished(StatePassRequest request, StatePassResponse response);
}
