package com.syteria.player.ui;

import android.view.KeyEvent;

/**
 * Key-up counterpart of OnKeyDownListener, with the same meaning for the return value.
 */
public interface OnKeyUpListener {
    /**
     * Called when a key up event has occurred.
     *
     * @param keyCode the key being released
     * @param event   the KeyEvent object containing full information about the event
     * @return True if the listener has consumed the event, false otherwise.
     * @see android.view.View#onKeyUp(int, KeyEvent)
     */
    boolean onKeyUp(int keyCode, KeyEvent event);
}
