// Stand-in for the WNS SDK's anonymous registration arguments (com.tencent.wns.ipc.RegisterArgs).
package com.tencent.wns.ipc;

public class RegisterArgs {
	private final String deviceId;

	public RegisterArgs(String deviceId) {
		this.deviceId = deviceId;
	}
}
