/*
 * Receives each phase of a touch gesture: down, move, up and cancel, each returning a boolean.
 */
package com.tencent.tin.module.photo_selector.grouping;

import android.view.MotionEvent;

public interface TouchDispatcher {

    boolean onTouchDown(MotionEvent e);

    boolean onTouchMove(MotionEvent e);

    boolean onTouchUp(MotionEvent e);

    boolean onTouchCancel(MotionEvent e);
}
