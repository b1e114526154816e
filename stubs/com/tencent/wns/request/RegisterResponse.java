// Stand-in for the WNS SDK's service-side registration response (com.tencent.wns.request.RegisterResponse).
package com.tencent.wns.request;

public class RegisterResponse {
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

	public RegisterResponse(int resultCode, String resultMessage, long uin, String uid) {
		this.resultCode = resultCode;
		this.resultMessage = resultMessage;
		this.uin = uin;
		this.uid = uid;
	}

	public int getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public long getUin() {
		return uin;
	}

	public String getUid() {
		return uid;
	}

	public boolean getPushFlag() {
		return pushFlag;
	}

	public int getPushType() {
		return pushType;
	}

	public String getToken() {
		return token;
	}

	public String getDeviceInfo() {
		return deviceInfo;
	}

	public long getServerTime() {
		return serverTime;
	}

	public String getClientIp() {
		return clientIp;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public byte[] getBizBuffer() {
		return bizBuffer;
	}

	@Override
	public String toString() {
		return "RegisterResponse[code=" + resultCode + ", uid=" + uid + "]";
	}
}
