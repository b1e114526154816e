// Stand-in for the WNS SDK's transfer result as sent over IPC (com.tencent.wns.ipc.TransferResult).
package com.tencent.wns.ipc;

import android.os.Bundle;

public class TransferResult {
	private int wnsCode;
	private int bizCode;
	private byte[] busiBuff;
	private String errorMsg;
	private boolean fromCache;
	private boolean success;

	public TransferResult() {
	}

	public void setWnsCode(int wnsCode) {
		this.wnsCode = wnsCode;
	}

	public void setBizCode(int bizCode) {
		this.bizCode = bizCode;
	}

	public void setBusiBuff(byte[] busiBuff) {
		this.busiBuff = busiBuff;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public void setFromCache(boolean fromCache) {
		this.fromCache = fromCache;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public Bundle toBundle() {
		Bundle bundle = new Bundle();
		bundle.putInt("wnsCode", wnsCode);
		bundle.putInt("bizCode", bizCode);
		bundle.putByteArray("busiBuff", busiBuff);
		bundle.putString("errorMsg", errorMsg);
		bundle.putBoolean("fromCache", fromCache);
		bundle.putBoolean("success", success);
		return bundle;
	}

	@Override
	public String toString() {
		return "TransferResult[wnsCode=" + wnsCode + ", bizCode=" + bizCode + ", msg=" + errorMsg + ", cache="
				+ fromCache + "]";
	}
}
