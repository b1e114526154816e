/*
 * Implemented by the owner of a list to fetch the next page.
 */
package com.tencent.tin.widget;

/**
 * Asked by a TinPullToRefreshListView when its end is reached: return true when a next page is
 * being loaded (the footer then shows loading). Told when the footer has settled again.
 */
public interface LoadMoreListener
{
    /**
     * The source tells whether the end of the list came into view or the footer was tapped.
     */
    boolean onLoadMore(TinPullToRefreshListView listView, TinPullToRefreshListView.EventSource source);

    void onLoadMoreComplete(TinPullToRefreshListView listView);
}
