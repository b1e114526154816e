/*
 * Two-method listener that receives foreground enter and leave notifications, with no arguments.
 */
package com.tencent.tin.proxy.maintab;

public interface MainTabLifecycleListener {

    void onEnterForeground();

    void onLeaveForeground();
}
