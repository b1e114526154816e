/*
 * The MotionEvent is held as given, not copied, so it has to stay valid until run sends it through
 * the parent's dispatchTouchEvent.
 */
package com.tencent.tin.module.feedcomponent.ui.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Hands a touch gesture over to the parent that intercepts it: the event is dispatched to the
 * parent once the current one has been handled.
 */
class DispatchToParentRunnable implements Runnable {
    final View view;
    final ViewGroup parent;
    final MotionEvent event;

    DispatchToParentRunnable(View view, ViewGroup parent, MotionEvent event) {
        this.view = view;
        this.parent = parent;
        this.event = event;
    }

    @Override
    public void run() {
        parent.dispatchTouchEvent(event);
    }
}
