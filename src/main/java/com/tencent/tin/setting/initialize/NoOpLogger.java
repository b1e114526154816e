/*
 * Logger that drops every message and error and reports level 0. The application class passes it
 * to BaseApp.init.
 */
package com.tencent.tin.setting.initialize;

import com.tencent.base.Logger;

final class NoOpLogger implements Logger {

    @Override
    public void log(String s, String s2) {

    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public void log(String s) {

    }

    @Override
    public void logError(String s, String s2) {

    }
}
