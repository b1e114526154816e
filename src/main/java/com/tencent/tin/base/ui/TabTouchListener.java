/*
 * Records where a touch went down. When the touch comes up within the touch slop on both axes, it
 * selects this tab on the widget and informs the selection listener. It reads the widget's
 * tabGestureListener and tabSelectionListener at each release, so they may be changed after
 * construction.
 */
package com.tencent.tin.base.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Selects its tab when a touch on it ends as a tap, if the widget's predicate lets it.
 */
class TabTouchListener implements View.OnTouchListener {
    final TinFragmentTabWidget widget;
    final int index;
    private final int touchSlop;
    private float downX;
    private float downY;

    TabTouchListener(TinFragmentTabWidget widget, Context context, int index) {
        this.widget = widget;
        this.index = index;
        // The touch slop is in pixels scaled for screen density and is fetched once per listener.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            downY = event.getY();
            break;
        case MotionEvent.ACTION_UP:
            // The move must be strictly less than the slop on each axis: with a slop of 8, a 7 px
            // move is a tap and an 8 px move is not.
            boolean tap = Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop;
            if (tap && (widget.tabGestureListener == null || widget.tabGestureListener.canSelect(index))) {
                widget.setCurrentTab(index);
                if (widget.tabSelectionListener != null)
                    widget.tabSelectionListener.setItemSelected(index, true);
            }
            break;
        default:
            break;
        }
        // Returns false so the event is not consumed and the view still handles it itself.
        return false;
    }
}
