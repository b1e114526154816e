/*
 * Adapter that sends LogUtil messages to the WNS client log at the matching level.
 */
package com.tencent.tin.common.initialize;

import android.util.Log;

import com.tencent.component.utils.LogOutput;
import com.tencent.wns.client.WnsClientLog;

final class LogPrinter implements LogOutput {
    @Override
    public void print(int priority, String tag, String msg) {
        // Assert-level messages go to Android's Log.wtf instead of the WNS log. Any priority
        // without a case is dropped silently.
        switch (priority) {
            case Log.WARN:
                WnsClientLog.warn(tag, msg);
                break;
            case Log.ERROR:
                WnsClientLog.error(tag, msg);
                break;
            case Log.ASSERT:
                Log.wtf(tag, msg);
                break;
            case Log.DEBUG:
                WnsClientLog.debug(tag, msg);
                break;
            case Log.INFO:
                WnsClientLog.info(tag, msg);
                break;
            case Log.VERBOSE:
                WnsClientLog.verbose(tag, msg);
        }
    }

    /**
     * Flushing is delegated entirely to the WNS client log.
     */
    @Override
    public void flush() {
        WnsClientLog.flush();
    }
}
