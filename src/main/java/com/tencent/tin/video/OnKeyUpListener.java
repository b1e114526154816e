/*
 * Key-up callback interface, implemented by KeyUpListener for the player activity.
 */
package com.tencent.tin.video;

import android.view.KeyEvent;

public interface OnKeyUpListener {

    boolean onKeyUp(int keyCode, KeyEvent event);
}
