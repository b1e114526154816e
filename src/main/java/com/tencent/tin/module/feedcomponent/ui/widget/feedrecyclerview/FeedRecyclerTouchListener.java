/*
 * Stops a fling when a new finger goes down on the feed list, without ever taking over the
 * gesture.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

/**
 * A touch stops a running fling, so the finger catches the list; the touch itself goes on to the
 * items.
 */
class FeedRecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    final FeedRecyclerView view;

    FeedRecyclerTouchListener(FeedRecyclerView view) {
        this.view = view;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        // Only an ACTION_DOWN while the list is SETTLING stops the scroll; a down on a resting
        // list, or any later move, is left alone.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
            recyclerView.stopScroll();
        }
        // Returning false leaves the gesture with the child views, so this listener's onTouchEvent
        // is never handed events.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
