/*
 * LogReader backed by ClientLogs.openSecondaryLog, passing the argument straight through and
 * returning that call's reader as it is.
 */
package com.tencent.tin.debug.console;

import com.tencent.wns.client.ClientLogs;

import java.io.BufferedReader;

class SecondaryLogReader implements LogReader {
    SecondaryLogReader() {
    }

    @Override // com.tencent.tin.debug.console.LogReader
    public BufferedReader openStream(int lines) {
        return ClientLogs.openSecondaryLog(lines);
    }
}
