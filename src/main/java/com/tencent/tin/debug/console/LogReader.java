/*
 * Source of log text that opens a BufferedReader for a given int argument.
 */
package com.tencent.tin.debug.console;

import java.io.BufferedReader;

interface LogReader {
    BufferedReader openStream(int i);
}
