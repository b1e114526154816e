// Stand-in for the base library's device info (com.tencent.base.os.Device): one line describing the
// device and its Android version.
package com.tencent.base.os;

import android.os.Build;

public final class Device {

	private Device() {
	}

	public static String getInfo() {
		return "android " + Build.VERSION.RELEASE + " (sdk " + Build.VERSION.SDK_INT + "); " + Build.MANUFACTURER + " "
				+ Build.MODEL;
	}
}
