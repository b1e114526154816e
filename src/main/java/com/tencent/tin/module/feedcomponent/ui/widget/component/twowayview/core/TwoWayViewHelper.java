/*
 * Tracks one scroll listener and one item touch listener for a TwoWayView, so setting a new one
 * first removes the old one from the view. Passing null just removes the current listener.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.component.twowayview.core;

import android.support.v7.widget.RecyclerView;

import com.tencent.tin.module.feedcomponent.ui.widget.component.twowayview.TwoWayView;

/**
 * Attaches a scroll listener and an item touch listener to a TwoWayView; setting one again
 * replaces the previous one.
 */
public class TwoWayViewHelper {

    private final TwoWayView view;
    private RecyclerView.OnScrollListener scrollListener;
    private RecyclerView.OnItemTouchListener touchListener;

    private TwoWayViewHelper(TwoWayView view) {
        this.view = view;
    }

    /**
     * Every call makes a new helper with empty slots; listeners set through another helper on the
     * same view are not removed by this one.
     */
    public static TwoWayViewHelper attachTo(TwoWayView view) {
        return new TwoWayViewHelper(view);
    }

    public void setScrollListener(RecyclerView.OnScrollListener listener) {
        if (scrollListener != null) {
            view.removeOnScrollListener(scrollListener);
        }
        scrollListener = listener;
        if (listener != null) {
            view.addOnScrollListener(listener);
        }
    }

    public void setTouchListener(RecyclerView.OnItemTouchListener listener) {
        if (touchListener != null) {
            view.removeOnItemTouchListener(touchListener);
        }
        touchListener = listener;
        if (listener != null) {
            view.addOnItemTouchListener(listener);
        }
    }
}
