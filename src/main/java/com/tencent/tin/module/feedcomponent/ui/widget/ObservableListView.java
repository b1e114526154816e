/*
 * Turns ListView's position-based scrolling into a pixel offset. The list installs its own scroll
 * listener, which calls handleScroll, and caches row heights by adapter position to add up the
 * rows scrolled past. Touch overrides track whether a finger is down, so each report carries
 * dragging and first-move flags, and lift or cancel is passed on with the last direction. Nothing
 * is reported until setScrollViewCallbacks is called.
 */
package com.tencent.tin.module.feedcomponent.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that reports its vertical scroll offset to ScrollViewCallbacks. The offset is summed
 * from the heights of the rows scrolled past.
 */
public class ObservableListView extends ListView implements Scrollable {

    /**
     * The listener set by setOnScrollListener; the list keeps its own listener on the view and
     * forwards to this one (see ObservableScrollListener).
     */
    AbsListView.OnScrollListener scrollListener;

    private ScrollViewCallbacks scrollViewCallbacks;
    private ViewGroup touchInterceptionViewGroup;
    private int firstVisiblePosition = 0;
    private int firstVisibleTop = 0;
    private int accumulatedScrollY = 0;
    private int currentScrollY = 0;
    private boolean firstScroll = false;
    private boolean dragging = false;
    private ScrollState scrollState = ScrollState.STOP;
    /**
     * Last seen height of each adapter position; rows never seen fall back to the current first
     * child's height.
     */
    private final SparseIntArray childrenHeights = new SparseIntArray();

    public ObservableListView(Context context) {
        this(context, null);
    }

    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // super is called directly because the override below only stores the listener.
        super.setOnScrollListener(new ObservableScrollListener(this));
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Called on every scroll: works out the new offset and tells the callbacks.
     */
    void handleScroll() {
        if (scrollViewCallbacks == null || getChildCount() == 0) {
            return;
        }
        View first = getChildAt(0);
        int position = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            childrenHeights.put(position + i, getChildAt(i).getHeight());
        }
        // Only the rows between the old and new first position are summed, in either direction.
        // Example: with rows 100 high, first position moving from 0 to 2 and the first child's top
        // at -30, accumulated is 200 and scrollY is 230.
        if (position > firstVisiblePosition) {
            for (int p = firstVisiblePosition; p < position; p++) {
                accumulatedScrollY += childrenHeights.get(p, first.getHeight());
            }
        } else if (position < firstVisiblePosition) {
            for (int p = position; p < firstVisiblePosition; p++) {
                accumulatedScrollY -= childrenHeights.get(p, first.getHeight());
            }
        }
        firstVisiblePosition = position;
        int scrollY = accumulatedScrollY - first.getTop();
        // A growing scrollY means the content moves up, reported as UP; an equal value gives STOP.
        if (scrollY > currentScrollY) {
            scrollState = ScrollState.UP;
        } else if (scrollY < currentScrollY) {
            scrollState = ScrollState.DOWN;
        } else {
            scrollState = ScrollState.STOP;
        }
        currentScrollY = scrollY;
        firstVisibleTop = first.getTop();
        scrollViewCallbacks.onScrollChanged(currentScrollY, firstScroll, dragging, scrollState);
        // Only the first report after a down event has firstScroll true.
        firstScroll = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Down is caught here, where the list sees it before any child takes the gesture.
        if (scrollViewCallbacks != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragging = true;
            firstScroll = true;
            scrollViewCallbacks.onDownMotionEvent();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollViewCallbacks != null) {
            int action = ev.getActionMasked();
            // The state passed is the one from the last scroll report, not recomputed here.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                dragging = false;
                scrollViewCallbacks.onUpOrCancelMotionEvent(scrollState, this);
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setScrollViewCallbacks(ScrollViewCallbacks callbacks) {
        this.scrollViewCallbacks = callbacks;
    }

    @Override
    public void setTouchInterceptionViewGroup(ViewGroup parent) {
        this.touchInterceptionViewGroup = parent;
    }

    @Override
    public int getCurrentScrollY() {
        return currentScrollY;
    }
}
