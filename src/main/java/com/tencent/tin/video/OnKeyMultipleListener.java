/*
 * Repeated-key callback interface taking the key code, repeat count and event.
 */
package com.tencent.tin.video;

import android.view.KeyEvent;

public interface OnKeyMultipleListener {

    boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event);
}
