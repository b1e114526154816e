// Stand-in for the WNS SDK's B2 ticket (com.tencent.wns.data.B2Ticket): session key and its guard bytes,
// handed to the upload SDK as vLoginKey and b2Gt.
package com.tencent.wns.data;

import java.io.Serializable;

public class B2Ticket implements Serializable {
	private static final long serialVersionUID = 1L;

	private final byte[] b2;
	private final byte[] b2Gt;

	public B2Ticket(byte[] b2, byte[] b2Gt) {
		this.b2 = b2;
		this.b2Gt = b2Gt;
	}

	public byte[] getB2() {
		return b2;
	}

	public byte[] getB2Gt() {
		return b2Gt;
	}

	@Override
	public String toString() {
		return "B2Ticket[" + (b2 == null ? 0 : b2.length) + " bytes]";
	}
}
