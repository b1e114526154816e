/*
 * Each method reads the listener once into a local and sends the line to it, falling back to
 * android.util.Log. The Throwable overloads log the stack trace as an error.
 */
package com.tencent.miniqqmusic.basic.log;

import android.util.Log;

/**
 * Log of the music library: to the app's LogCallback when one is set, else to android.util.Log.
 */
public class Logger {
	private static volatile LogCallback listener;

	public static void setListener(LogCallback callback) {
		listener = callback;
	}

	public static void debug(String tag, String msg) {
		// Reading the field once keeps a concurrent setListener(null) from clearing it between the
		// check and the call.
		LogCallback l = listener;
		if (l != null) {
			l.debug(tag, msg);
		} else {
			// String.valueOf turns a null message into "null", since Log rejects null messages.
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void info(String tag, String msg) {
		debug(tag, msg);
	}

	public static void warn(String tag, String msg) {
		LogCallback l = listener;
		if (l != null) {
			l.warn(tag, msg);
		} else {
			Log.w(tag, String.valueOf(msg));
		}
	}

	public static void error(String tag, String msg) {
		LogCallback l = listener;
		if (l != null) {
			l.error(tag, msg);
		} else {
			Log.e(tag, String.valueOf(msg));
		}
	}

	public static void error(String tag, Throwable t) {
		error(tag, Log.getStackTraceString(t));
	}

	public static void e(String tag, Throwable t) {
		error(tag, Log.getStackTraceString(t));
	}
}
