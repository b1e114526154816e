/*
 * Pairs a LogReader with the LogBuffer it fills and a name; position starts at -1, and reset
 * empties the buffer and returns position to -1.
 */
package com.tencent.tin.debug.console;

class LogCursor {
    public final LogBuffer buffer;
    public final String name;
    public int position;
    public final LogReader reader;

    public LogCursor(LogReader reader, LogBuffer buf, String name) {
        this.reader = reader;
        buffer = buf;
        this.name = name;
        position = -1;
    }

    public void reset() {
        buffer.clear();
        position = -1;
    }
}
