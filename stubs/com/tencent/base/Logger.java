// Stand-in for the base library's logger hook (com.tencent.base.Logger). The app's module copies
// implement it in several forms (getLevel/log/logError, getLogLevel/logMessage, logDebug/setTag, ...),
// so each form is a method with an empty default and a copy overrides the ones it has.
package com.tencent.base;

public interface Logger {
	default int getLevel() {
		return getLogLevel();
	}

	default int getLogLevel() {
		return 0;
	}

	default void log(String message) {
	}

	default void log(String tag, String message) {
	}

	default void logMessage(String message) {
	}

	default void logMessage(String tag, String message) {
	}

	default void logDebug(String tag, String message) {
	}

	default void logError(String tag, String message) {
	}

	default void logEvent(String event, String data) {
	}

	default void setTag(String tag) {
	}
}
