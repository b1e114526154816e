// Stand-in for the WNS SDK's error texts (com.tencent.wns.data.WnsError): a message for each WNS code
// the stand-ins and the app's code use.
package com.tencent.wns.data;

public final class WnsError {

	private WnsError() {
	}

	public static String getErrorMessage(int code) {
		switch (code) {
		case 0:
			return "success";
		case 1:
		case 1061:
		case 1903:
		case 1904:
		case 1906:
		case 1907:
		case 1908:
		case 1909:
		case 1910:
		case 1952:
		case 524:
		case 533:
		case 585:
			return "sign-in expired, please sign in again";
		case 525:
			return "no response";
		case 532:
			return "server busy, retrying";
		case 539:
			return "success but no data";
		case 582:
			return "upload failed";
		case 1915:
			return "no permission for this version";
		case com.tencent.wns.client.ServerBridge.NO_SERVER:
			return "no server to serve the request";
		default:
			return "network error (" + code + ")";
		}
	}
}
