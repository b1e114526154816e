/*
 * Adapts the daemon library's logger interface onto WnsLog, passing tag, message and any Throwable
 * through unchanged; EmptyService installs it before starting the daemon.
 */
package com.tencent.wns.export;

import com.tencent.wns.log.WnsLog;
import com.wns.daemon.log.DaemonLogger;

class DaemonLogBridge implements DaemonLogger {

	final EmptyService service;

	DaemonLogBridge(EmptyService service) {
		this.service = service;
	}

	@Override
	public void info(String tag, String msg) {
		WnsLog.info(tag, msg);
	}

	@Override
	public void debug(String tag, String msg) {
		WnsLog.debug(tag, msg);
	}

	@Override
	public void info(String tag, String message, Throwable err) {
		WnsLog.info(tag, message, err);
	}

}
