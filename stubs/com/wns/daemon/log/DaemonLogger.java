// Stand-in for the daemon library's log hook (com.wns.daemon.log.DaemonLogger).
package com.wns.daemon.log;

public interface DaemonLogger {
	void info(String tag, String msg);

	void debug(String tag, String msg);

	void info(String tag, String msg, Throwable err);
}
