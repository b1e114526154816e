// Stand-in for the WNS SDK's auth result (com.tencent.wns.ipc.AuthResult).
package com.tencent.wns.ipc;

import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;

public class AuthResult {
	private final int resultCode;
	private final int bizCode;
	private final String errorMessage;
	private final AccountInfo accountInfo;
	private final A2Ticket a2Ticket;
	private final byte[] bizBuffer;

	public AuthResult(int resultCode, int bizCode, String errorMessage, AccountInfo accountInfo, A2Ticket a2Ticket,
			byte[] bizBuffer) {
		this.resultCode = resultCode;
		this.bizCode = bizCode;
		this.errorMessage = errorMessage;
		this.accountInfo = accountInfo;
		this.a2Ticket = a2Ticket;
		this.bizBuffer = bizBuffer;
	}

	public int getResultCode() {
		return resultCode;
	}

	public int getBizCode() {
		return bizCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public AccountInfo getAccountInfo() {
		return accountInfo;
	}

	public A2Ticket getA2Ticket() {
		return a2Ticket;
	}

	public byte[] getBizBuffer() {
		return bizBuffer;
	}
}
