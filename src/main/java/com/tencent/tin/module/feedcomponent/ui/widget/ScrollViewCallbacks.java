/*
 * Implemented by whatever reacts to a Scrollable's motion; ObservableListView calls
 * onDownMotionEvent on touch down, onScrollChanged on each scroll, and onUpOrCancelMotionEvent on
 * lift or cancel.
 */
package com.tencent.tin.module.feedcomponent.ui.widget;

import android.view.View;

/**
 * Receives the scroll and touch events of a Scrollable view.
 */
public interface ScrollViewCallbacks {
    /**
     * The view scrolled to scrollY pixels from its top; firstScroll is true for the first move of
     * a gesture, dragging while a finger is down.
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging, ScrollState scrollState);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState, View view);
}
