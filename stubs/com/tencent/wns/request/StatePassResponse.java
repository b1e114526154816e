// Stand-in for the WNS SDK's service-side state-pass response (com.tencent.wns.request.StatePassResponse).
package com.tencent.wns.request;

public class StatePassResponse {
	private final int resultCode;
	private final String resultMessage;
	private final int state;
	private final byte[] bizBuffer;
	private final String extraInfo;

	public StatePassResponse(int resultCode, String resultMessage, int state, byte[] bizBuffer, String extraInfo) {
		this.resultCode = resultCode;
		this.resultMessage = resultMessage;
		this.state = state;
		this.bizBuffer = bizBuffer;
		this.extraInfo = extraInfo;
	}

	public int getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public int getState() {
		return state;
	}

	public byte[] getBizBuffer() {
		return bizBuffer;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	@Override
	public String toString() {
		return "StatePassResponse[code=" + resultCode + ", state=" + state + "]";
	}
}
