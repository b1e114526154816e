package com.tencent.tin.proxy.maintab;

/**
 * A main tab page told when the tab bar switches to it or away from it.
 */
public interface TabSwitchAware {
    void onTabEnter();

    void onTabLeave();
}
