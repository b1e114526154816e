// Stand-in for the WNS SDK's shrunk error-text helper (com.tencent.wns.data.g): a(code) gives the
// message WnsError holds for that code.
package com.tencent.wns.data;

public final class g {

	private g() {
	}

	public static String a(int code) {
		return WnsError.getErrorMessage(code);
	}
}
