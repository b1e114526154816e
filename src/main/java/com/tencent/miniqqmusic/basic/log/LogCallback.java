/*
 * Logger sends debug and info lines to debug, and warnings and errors to their own methods.
 */
package com.tencent.miniqqmusic.basic.log;

/**
 * Where the music library's log lines go, when the app sets one.
 */
public interface LogCallback {
	void error(String tag, String log);

	void debug(String tag, String log);

	void warn(String tag, String log);
}
