// Stand-in for the WNS SDK's logout request (com.tencent.wns.ipc.LogoutRequest).
package com.tencent.wns.ipc;

public class LogoutRequest {
	private final String uid;
	private final boolean tellServer;

	public LogoutRequest(String uid, boolean tellServer) {
		this.uid = uid;
		this.tellServer = tellServer;
	}
}
