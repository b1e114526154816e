/*
 * Forwards download-module log calls to the app's Logger at the same level, passing tag, message
 * and throwable unchanged.
 */
package com.tencent.tin.common.initialize;

import com.tencent.component.network.module.base.config.DownloadLog;
import com.tencent.tin.common.util.log.Logger;

final class NetworkLogger implements DownloadLog {
    @Override
    public void warn(String tag, String string, Throwable exception) {
        Logger.warn(tag, string, exception);
    }
    
    @Override
    public void info(String tag, String string, Throwable exception) {
        Logger.info(tag, string, exception);
    }
    
    @Override
    public void debug(String tag, String string, Throwable exception) {
        Logger.debug(tag, string, exception);
    }
    
    @Override
    public void error(String tag, String string, Throwable exception) {
        Logger.error(tag, string, exception);
    }
    
    /**
     * These flags are constant: debug is always reported enabled and verbose always disabled,
     * whatever the build.
     */
    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public boolean isVerboseEnabled() {
        return false;
    }
}
