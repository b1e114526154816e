// Stand-in for the WNS SDK's service-side registration request (com.tencent.wns.request.RegisterRequest).
package com.tencent.wns.request;

public class RegisterRequest {
	private final String command;

	public RegisterRequest(String command) {
		this.command = command;
	}

	public String getCommand() {
		return command;
	}
}
