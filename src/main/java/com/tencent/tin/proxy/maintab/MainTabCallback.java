/*
 * Single-method callback; implementers get onTabSelected with no arguments and return nothing.
 */
package com.tencent.tin.proxy.maintab;

public interface MainTabCallback {
    void onTabSelected();
}
