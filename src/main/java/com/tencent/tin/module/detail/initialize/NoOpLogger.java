/*
 * A Logger that discards every message and event, ignores tags and always reports level 0.
 * TinRealApplication installs it when the application is attached.
 */
package com.tencent.tin.module.detail.initialize;

import com.tencent.base.Logger;

final class NoOpLogger implements Logger {

    @Override
    public void logMessage(String level, String msg) {

    }

    @Override
    public void logEvent(String event, String data) {

    }

    @Override
    public int getLogLevel() {
        return 0;
    }

    @Override
    public void setTag(String s) {

    }
}
