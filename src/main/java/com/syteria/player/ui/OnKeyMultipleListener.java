package com.syteria.player.ui;

import android.view.KeyEvent;

/**
 * One call covers several repeated key actions. repeatCount gives how many were grouped.
 */
public interface OnKeyMultipleListener {
    /**
     * Called when a key multiple event has occurred.
     *
     * @param keyCode the key being pressed
     * @param repeatCount for multiple event
     * @param event   the KeyEvent object containing full information about the event
     * @return True if the listener has consumed the event, false otherwise.
     * @see android.view.View#onKeyMultiple(int, int, KeyEvent)
     */
    boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event);
}
