/*
 * Key-down callback interface; KeyDownListener returns true from it to consume a key.
 */
package com.tencent.tin.video;

import android.view.KeyEvent;

public interface OnKeyDownListener {

    boolean onKeyDown(int keyCode, KeyEvent event);
}
