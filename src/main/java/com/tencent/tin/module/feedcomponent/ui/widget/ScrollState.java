package com.tencent.tin.module.feedcomponent.ui.widget;

/**
 * Enum which indicates ListView's scroll state.
 */
public enum ScrollState {
    /**
     * Carries direction only, with no speed or offset.
     */
    STOP, UP, DOWN
}
