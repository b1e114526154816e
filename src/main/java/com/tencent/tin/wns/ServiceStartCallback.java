/*
 * Handles the WNS service start result: it records whether the agent is ready and publishes event
 * 0 through NetworkEngine on success, or event 1 on any other result.
 */
package com.tencent.tin.wns;

import com.tencent.component.utils.t;
import com.tencent.wns.client.WnsServiceHost;
import com.tencent.wns.client.n;

class ServiceStartCallback implements n {
	final WnsNetworkAgent agent;

	ServiceStartCallback(WnsNetworkAgent agent) {
		this.agent = agent;
	}

	@Override
	public void a(WnsServiceHost.ServiceStartResult result) {
		if (result == WnsServiceHost.ServiceStartResult.Success) {
			t.c("WnsNetworkAgent", "wns start success");
			agent.setReady(true);
			agent.notifyEvent(0);
		} else {
			agent.setReady(false);
			t.e("WnsNetworkAgent", "wns start fail");
			agent.notifyEvent(1);
		}
	}
}
