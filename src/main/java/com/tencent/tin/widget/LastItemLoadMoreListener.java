/*
 * Bridges the pull-to-refresh base's last-item event to the load-more of the list or grid it was
 * built for.
 */
package com.tencent.tin.widget;

import com.tencent.component.widget.PullToRefreshBase;

/**
 * The end of a list or grid has come into view: ask for the next page.
 */
final class LastItemLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener
{
    private final TinPullToRefreshListView listView;
    private final TinPullToRefreshGridView gridView;

    LastItemLoadMoreListener(TinPullToRefreshListView listView)
    {
        this.listView = listView;
        this.gridView = null;
    }

    LastItemLoadMoreListener(TinPullToRefreshGridView gridView)
    {
        this.listView = null;
        this.gridView = gridView;
    }

    @Override
    public void onLastItemVisible()
    {
        // Exactly one of the two fields is set; with AUTO the grid refuses the load when nothing
        // more follows, the last load failed, or it holds no items yet.
        if (listView != null)
            listView.loadMore(TinPullToRefreshListView.EventSource.AUTO);
        else
            gridView.loadMore(TinPullToRefreshGridView.EventSource.AUTO);
    }
}
