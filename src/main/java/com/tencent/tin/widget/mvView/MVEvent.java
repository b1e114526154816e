/*
 * A timed command for MVLayer that holds flag bits and the time at which it fires.
 */
package com.tencent.tin.widget.mvView;

public class MVEvent {
    int flags;
    int time;

    public MVEvent(int flags, int time) {
        this.flags = flags;
        this.time = time;
    }
}
