// Stand-in for the WNS SDK's log front (com.tencent.wns.log.WnsLog): writes to android.util.Log.
package com.tencent.wns.log;

import android.util.Log;

public class WnsLog {

	WnsLog() {
	}

	public static void verbose(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg, Throwable err) {
		Log.d(tag, String.valueOf(msg), err);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg, Throwable err) {
		Log.i(tag, String.valueOf(msg), err);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}
}
