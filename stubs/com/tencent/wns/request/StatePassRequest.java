// Stand-in for the WNS SDK's service-side state-pass request (com.tencent.wns.request.StatePassRequest).
package com.tencent.wns.request;

public class StatePassRequest {
	private final String command;

	public StatePassRequest(String command) {
		this.command = command;
	}

	public String getCommand() {
		return command;
	}
}
