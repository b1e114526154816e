// Stand-in for the WNS SDK's service host (com.tencent.wns.client.WnsServiceHost): only the start
// result the app compares with.
package com.tencent.wns.client;

public class WnsServiceHost {

	public enum ServiceStartResult {
		Success, SystemError, NativeLoadFail
	}
}
