// Stand-in for the WNS SDK's A2 ticket (com.tencent.wns.data.A2Ticket): the sign-in credential bytes.
package com.tencent.wns.data;

import java.io.Serializable;

public class A2Ticket implements Serializable {
	private static final long serialVersionUID = 1L;

	private final byte[] a2;

	public A2Ticket(byte[] a2) {
		this.a2 = a2;
	}

	public byte[] getA2() {
		return a2;
	}

	@Override
	public String toString() {
		return "A2Ticket[" + (a2 == null ? 0 : a2.length) + " bytes]";
	}
}
