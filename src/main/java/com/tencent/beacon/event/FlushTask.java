/*
 * Runnable that, when run, passes the PageTag it was built with to PageTag.access$100.
 */
package com.tencent.beacon.event;

final class FlushTask implements Runnable {
    private PageTag owner;

    FlushTask(PageTag pageTag) {
        this.owner = pageTag;
    }

    public final void run() {
        PageTag.access$100(this.owner);
    }
}
