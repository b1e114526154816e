// Stand-in for the WNS SDK's state-pass result (com.tencent.wns.ipc.StatePassResult).
package com.tencent.wns.ipc;

import android.os.Bundle;

public class StatePassResult {
	private int resultCode;
	private String resultMessage;
	private int state;
	private byte[] bizBuffer;
	private String extraInfo;

	public StatePassResult() {
	}

	public StatePassResult(int resultCode, String resultMessage, int state, byte[] bizBuffer, String extraInfo) {
		this.resultCode = resultCode;
		this.resultMessage = resultMessage;
		this.state = state;
		this.bizBuffer = bizBuffer;
		this.extraInfo = extraInfo;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public Bundle toBundle() {
		Bundle bundle = new Bundle();
		bundle.putInt("resultCode", resultCode);
		bundle.putString("resultMessage", resultMessage);
		bundle.putInt("state", state);
		bundle.putByteArray("bizBuffer", bizBuffer);
		bundle.putString("extraInfo", extraInfo);
		return bundle;
	}
}
