// Stand-in for the WNS SDK's anonymous registration result (com.tencent.wns.ipc.RegisterResult).
package com.tencent.wns.ipc;

import android.os.Bundle;

public class RegisterResult {
	private int resultCode;
	private String resultMessage;
	private long uin;
	private String uid;
	private boolean pushFlag;
	private int pushType;
	private String token;
	private String deviceInfo;
	private long serverTime;
	private String clientIp;
	private String extraInfo;
	private byte[] bizBuffer;

	public RegisterResult() {
	}

	public RegisterResult(int resultCode, String resultMessage, long uin, String uid, boolean pushFlag, int pushType,
			String token, String deviceInfo, long serverTime, String clientIp, String extraInfo, byte[] bizBuffer) {
		this.resultCode = resultCode;
		this.resultMessage = resultMessage;
		this.uin = uin;
		this.uid = uid;
		this.pushFlag = pushFlag;
		this.pushType = pushType;
		this.token = token;
		this.deviceInfo = deviceInfo;
		this.serverTime = serverTime;
		this.clientIp = clientIp;
		this.extraInfo = extraInfo;
		this.bizBuffer = bizBuffer;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public Bundle toBundle() {
		Bundle bundle = new Bundle();
		bundle.putInt("resultCode", resultCode);
		bundle.putString("resultMessage", resultMessage);
		bundle.putLong("uin", uin);
		bundle.putString("uid", uid);
		bundle.putBoolean("pushFlag", pushFlag);
		bundle.putInt("pushType", pushType);
		bundle.putString("token", token);
		bundle.putString("deviceInfo", deviceInfo);
		bundle.putLong("serverTime", serverTime);
		bundle.putString("clientIp", clientIp);
		bundle.putString("extraInfo", extraInfo);
		bundle.putByteArray("bizBuffer", bizBuffer);
		return bundle;
	}

	@Override
	public String toString() {
		return "RegisterResult[code=" + resultCode + ", msg=" + resultMessage + ", uid=" + uid + ", uin=" + uin + "]";
	}
}
