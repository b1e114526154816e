/*
 * Keeps one process-wide flag that starts true; it is volatile, so a write on one thread is seen
 * by reads on any other.
 */
package com.tencent.tin.common;

/**
 * Whether the main tabs show the feed tab.
 */
public final class MainTabState {
    private static volatile boolean feedSelected = true;

    private MainTabState() {
    }

    public static void setFeedSelected(boolean selected) {
        feedSelected = selected;
    }

    public static boolean isFeedSelected() {
        return feedSelected;
    }
}
