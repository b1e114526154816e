package com.tencent.tin.widget.scroll;

/**
 * Direction passed to ScrollListener. STOP means no movement.
 */
public enum ScrollState {
    STOP,

    // Going up.
    UP,

    // Going down.
    DOWN
}
