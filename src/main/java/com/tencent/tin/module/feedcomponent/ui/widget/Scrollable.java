/*
 * Lets a scroll listener attach to different scrolling views in the same way and read the current
 * vertical offset in pixels.
 */
package com.tencent.tin.module.feedcomponent.ui.widget;

import android.view.ViewGroup;

/**
 * A scrolling view that reports its vertical scroll to ScrollViewCallbacks.
 */
public interface Scrollable {
    void setScrollViewCallbacks(ScrollViewCallbacks callbacks);

    void setTouchInterceptionViewGroup(ViewGroup parent);

    int getCurrentScrollY();
}
