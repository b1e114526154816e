/*
 * Callback through which CallbackDispatcher hands each registered listener the menu.
 */
package com.tencent.tin.base.ui;

import android.view.Menu;

public interface OptionsMenuListener {
    void prepareOptionsMenu(Menu menu);
}
