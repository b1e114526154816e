/*
 * Maps a network type code to a display name: 1, 2 and 3 give WIFI, 3G and 2G, and any other value
 * gives the default label, so the result is never null.
 */
package com.tencent.tin.staticstic;

public final class NetworkTypes {
	public static final String getNetworkName(final int type) {
		String name = null;
		switch (type) {
		case 1:
			name = "WIFI";
			break;
		case 2:
			name = "3G";
			break;
		case 3:
			name = "2G";
			break;
		default:
			name = "未知";
		}
		return name;
	}
}
