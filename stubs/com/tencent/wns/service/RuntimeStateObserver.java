// Stand-in for the WNS SDK's runtime state observer (com.tencent.wns.service.RuntimeStateObserver).
package com.tencent.wns.service;

public interface RuntimeStateObserver {
	void onRuntimeStateChanged(WnsGlobal.RuntimeState oldState, WnsGlobal.RuntimeState currentState);
}
