/*
 * LogReader backed by ClientLogs.openPrimaryLog, passing the argument straight through and
 * returning that call's reader as it is.
 */
package com.tencent.tin.debug.console;

import com.tencent.wns.client.ClientLogs;

import java.io.BufferedReader;

class PrimaryLogReader implements LogReader {
    PrimaryLogReader() {
    }

    @Override // com.tencent.tin.debug.console.LogReader
    public BufferedReader openStream(int lines) {
        return ClientLogs.openPrimaryLog(lines);
    }
}
