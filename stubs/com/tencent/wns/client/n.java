// Stand-in for the WNS SDK's service start callback (shrunk name com.tencent.wns.client.n).
package com.tencent.wns.client;

public interface n {
	void a(WnsServiceHost.ServiceStartResult result);
}
