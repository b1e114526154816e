package com.syteria.player.ui;

import android.view.KeyEvent;

/**
 * Interface definition for a callback to be invoked when a keydown event is
 * dispatched to this view.
 */
public interface OnKeyDownListener {
    /**
     * Called when a key down event has occurred.
     *
     * @param keyCode the key being pressed
     * @param event   the KeyEvent object containing full information about the event
     * @return True if the listener has consumed the event, false otherwise.
     * @see android.view.View#onKeyDown(int, KeyEvent)
     */
    boolean onKeyDown(int keyCode, KeyEvent event);
}
