// Stand-in for the daemon library's log front (com.wns.daemon.log.DaemonLog): lines go to the logger
// set with setLogger, else to logcat.
package com.wns.daemon.log;

import android.util.Log;

public final class DaemonLog {
	private static volatile DaemonLogger logger;

	private DaemonLog() {
	}

	public static void setLogger(DaemonLogger value) {
		logger = value;
	}

	public static void info(String tag, String msg) {
		DaemonLogger l = logger;
		if (l != null) {
			l.info(tag, msg);
		} else {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void debug(String tag, String msg) {
		DaemonLogger l = logger;
		if (l != null) {
			l.debug(tag, msg);
		} else {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void info(String tag, String msg, Throwable err) {
		DaemonLogger l = logger;
		if (l != null) {
			l.info(tag, msg, err);
		} else {
			Log.i(tag, String.valueOf(msg), err);
		}
	}
}
