// Stand-in for the WNS SDK's transfer result (shrunk name com.tencent.wns.ipc.ad): WNS code, business
// code, answer bytes and the silent / ignore-error marks.
package com.tencent.wns.ipc;

public class ad {
	private final int wnsCode;
	private final int bizCode;
	private final byte[] data;
	private final String errorMsg;
	private final boolean silent;
	private final boolean ignoreError;

	public ad(int wnsCode, int bizCode, byte[] data, String errorMsg, boolean silent, boolean ignoreError) {
		this.wnsCode = wnsCode;
		this.bizCode = bizCode;
		this.data = data;
		this.errorMsg = errorMsg;
		this.silent = silent;
		this.ignoreError = ignoreError;
	}

	/** WNS code: 0 when the server answered. */
	public int c() {
		return wnsCode;
	}

	/** Business code, valid when the WNS code is 0. */
	public int d() {
		return bizCode;
	}

	/** Answer bytes. */
	public byte[] f() {
		return data;
	}

	/** Silent: show no error to the user. */
	public boolean g() {
		return silent;
	}

	/** Ignore a business error. */
	public boolean h() {
		return ignoreError;
	}

	@Override
	public String toString() {
		return "TransferResult[wnsCode=" + wnsCode + ", bizCode=" + bizCode + ", bytes="
				+ (data == null ? 0 : data.length) + ", msg=" + errorMsg + "]";
	}
}
