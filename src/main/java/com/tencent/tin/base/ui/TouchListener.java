/*
 * Touch callback; returning true stops CallbackDispatcher offering the event to later listeners.
 */
package com.tencent.tin.base.ui;

import android.view.MotionEvent;

public interface TouchListener {
    boolean handleTouchEvent(MotionEvent ev);
}
