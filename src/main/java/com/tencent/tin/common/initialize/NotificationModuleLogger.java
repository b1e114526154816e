/*
 * Forwards log lines to the app Logger at info level and error lines at error level, keeping the
 * caller's tag; the profile and publish loggers inherit both methods.
 */
package com.tencent.tin.common.initialize;

import com.tencent.tin.common.util.log.Logger;

/**
 * Base-layer log hook of the standalone notification module app: lines go to the app's log. The
 * profile and publish module apps use the same hook under their own names.
 */
class NotificationModuleLogger implements com.tencent.base.Logger {
	@Override
	public void log(String tag, String message) {
		Logger.i(tag, message);
	}

	@Override
	public void logError(String tag, String message) {
		Logger.e(tag, message);
	}
}
