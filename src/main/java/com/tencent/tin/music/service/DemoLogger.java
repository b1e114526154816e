/*
 * Forwards the music library's log callbacks to the app Logger under the fixed tag SimpleDemo, and
 * folds the library's own tag into the message text.
 */
package com.tencent.tin.music.service;

import com.tencent.miniqqmusic.basic.log.LogCallback;
import com.tencent.tin.common.util.log.Logger;

class DemoLogger implements LogCallback {
    final SimpleDemo demo;
    DemoLogger(SimpleDemo demo){
        this.demo = demo;
    }

	@Override
	public void error(String tag, String log) {
		// Error log
		Logger.error("SimpleDemo", "TAG: [" + tag + "] LOG: " + log);
	}

	@Override
	public void debug(String tag, String log) {
		// Debug log
		Logger.debug("SimpleDemo", "TAG: [" + tag + "] LOG: " + log);
	}

	@Override
	public void warn(String tag, String log) {
		// Warning log
		Logger.warn("SimpleDemo", "TAG: [" + tag + "] LOG: " + log);
	}

}
