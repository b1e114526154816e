// Stand-in for the WNS SDK's logout result (com.tencent.wns.ipc.LogoutResult).
package com.tencent.wns.ipc;

public class LogoutResult {
	private final int resultCode;

	public LogoutResult(int resultCode) {
		this.resultCode = resultCode;
	}
}
