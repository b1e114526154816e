package com.tencent.tin.base.ui;

/**
 * The host asks listeners in order until one consumes the back press.
 */
public interface BackPressListener {
    /**
     * Called when the back button is pressed.
     *
     * @return <code>true</code> if the listener has consumed the event.
     */
    boolean handleBackPress();
}
