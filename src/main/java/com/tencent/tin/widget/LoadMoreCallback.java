/*
 * Implemented by the owner of a grid to fetch the next page.
 */
package com.tencent.tin.widget;

/**
 * Asked by a TinPullToRefreshGridView when its end is reached: return true when a next page is
 * being loaded (the footer then shows loading). Told when the footer has settled again.
 */
public interface LoadMoreCallback
{
    boolean onLoadMore(TinPullToRefreshGridView gridView, TinPullToRefreshGridView.EventSource source);

    /**
     * Called after both setLoadMoreComplete and setLoadMoreFailed.
     */
    void onLoadMoreComplete(TinPullToRefreshGridView gridView);
}
