/*
 * Hooks the grid calls: onRefresh after a pull-down, and canLoadMore when paging.
 */
package com.tencent.tin.module.feedcomponent.label_poly.ui;

public interface RefreshListener {
    boolean canLoadMore();

    void onRefresh();
}
