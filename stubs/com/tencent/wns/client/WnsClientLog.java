// Stand-in for the WNS SDK's client log (com.tencent.wns.client.WnsClientLog): the app routes its log
// here; lines go to logcat and to the primary log file of ClientLogs.
package com.tencent.wns.client;

import android.util.Log;

public final class WnsClientLog {

	private WnsClientLog() {
	}

	public static void verbose(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
		ClientLogs.primary("V", tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
		ClientLogs.primary("D", tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
		ClientLogs.primary("I", tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
		ClientLogs.primary("W", tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
		ClientLogs.primary("E", tag, msg);
	}

	public static void flush() {
		ClientLogs.flush();
	}
}
