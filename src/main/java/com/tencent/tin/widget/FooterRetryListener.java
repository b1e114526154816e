/*
 * Click listener attached to a load-more footer that forwards the tap to whichever list or grid it
 * was built for.
 */
package com.tencent.tin.widget;

import android.view.View;

/**
 * A tap on the load-more footer of a list tries the next page again.
 */
final class FooterRetryListener implements View.OnClickListener
{
    private final TinPullToRefreshListView listView;
    private final TinPullToRefreshGridView gridView;

    FooterRetryListener(TinPullToRefreshListView listView)
    {
        this.listView = listView;
        this.gridView = null;
    }

    FooterRetryListener(TinPullToRefreshGridView gridView)
    {
        this.listView = null;
        this.gridView = gridView;
    }

    @Override
    public void onClick(View v)
    {
        // Each constructor sets exactly one view; the CLICK source lets the grid skip the
        // end-of-list checks that an automatic load must pass.
        if (listView != null)
            listView.loadMore(TinPullToRefreshListView.EventSource.CLICK);
        else
            gridView.loadMore(TinPullToRefreshGridView.EventSource.CLICK);
    }
}
