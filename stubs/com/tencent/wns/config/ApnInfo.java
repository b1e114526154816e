// Stand-in for the WNS SDK's access point info (com.tencent.wns.config.ApnInfo): the APN type as a
// number in text; null (unknown) here.
package com.tencent.wns.config;

public final class ApnInfo {
	private static volatile String apnType;

	private ApnInfo() {
	}

	public static String getApnType() {
		return apnType;
	}
}
