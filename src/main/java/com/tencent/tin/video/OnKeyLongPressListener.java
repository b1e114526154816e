/*
 * Long-press key callback interface, implemented by KeyLongPressListener.
 */
package com.tencent.tin.video;

import android.view.KeyEvent;

public interface OnKeyLongPressListener {

    boolean onKeyLongPress(int keyCode, KeyEvent event);
}
