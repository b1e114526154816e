/*
 * Thread-synchronized list of log lines that grows either at the front or at the back, fixed by
 * the constructor flag, and can be copied out as a snapshot.
 */
package com.tencent.tin.debug.console;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

class LogBuffer {
    private final List<CharSequence> lines = new LinkedList<>();
    private final boolean prepend;

    public LogBuffer(boolean prepend) {
        this.prepend = prepend;
    }

    public int size() {
        return lines.size();
    }

    public synchronized void addLines(List<CharSequence> list) {
        if (list != null) {
            if (list.size() != 0) {
                // Each batch keeps its own order; with lines [c] and batch [a, b], prepend gives
                // [a, b, c] and append gives [c, a, b]. A null or empty batch changes nothing.
                lines.addAll(prepend ? 0 : lines.size(), list);
            }
        }
    }

    public synchronized void clear() {
        lines.clear();
    }

    /**
     * A null destination gets a new ArrayList; otherwise the caller's collection is emptied first,
     * so it ends up holding exactly the current lines.
     */
    public synchronized Collection<CharSequence> copyTo(Collection<CharSequence> dst) {
        if (dst == null) {
            dst = new ArrayList<>();
        }
        dst.clear();
        dst.addAll(lines);
        return dst;
    }
}
