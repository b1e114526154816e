/*
 * Callback that takes a back key code and its KeyEvent and returns a boolean.
 */
package com.syteria.player.ui;

import android.view.KeyEvent;

public interface OnBackKeyListener {
    boolean onBackKey(int keyCode, KeyEvent event);
}
