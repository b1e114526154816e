package com.tencent.tin.widget;

/**
 * The same load-more callback of a TinPullToRefreshListView, under the name some lists use.
 */
public interface OnLoadMoreListener extends LoadMoreListener
{
}
