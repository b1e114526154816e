/*
 * Common type for network agents; it carries the three-state connection status that server state
 * events report.
 */
package com.tencent.tin.wns;

public interface NetworkAgent {

    enum ConnectionStatus {

        DISCONNECT,

        CONNECTTING,

        CONNECTED

    }
}
