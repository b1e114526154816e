/*
 * Callbacks for the start and end of a touch, each given the MotionEvent.
 */
package com.tencent.tin.module.photo_selector.grouping;

import android.view.MotionEvent;

public interface TouchListener {

    public boolean onTouchStart(MotionEvent e);
    public boolean onTouchEnd(MotionEvent e);
}
