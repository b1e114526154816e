package com.tencent.tin.proxy.maintab;

/**
 * A main tab page that reacts when its tab is tapped again while it is the current one.
 */
public interface TabReClickable {
    void onTabReClick();
}
