/*
 * Starts loading the next page of the fragment's list when the pull-to-refresh list asks for more.
 */
package com.tencent.tin.module.explore.ui;

import com.tencent.tin.widget.TinPullToRefreshListView;

class LoadMoreListener
  implements com.tencent.tin.widget.LoadMoreListener
{
  final OperateRecommendPersonFragment fragment;

  LoadMoreListener(OperateRecommendPersonFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onLoadMoreComplete(TinPullToRefreshListView listView)
  {
  }

  @Override
  public boolean onLoadMore(TinPullToRefreshListView listView, TinPullToRefreshListView.EventSource source)
  {
    // Returns false and starts nothing when no more pages exist or a request is in flight;
    // otherwise loadingMore is set before requesting, so a repeated call returns false until that
    // flag is cleared.
    if ((!this.fragment.hasMore) || (this.fragment.loadingMore))
      return false;
    this.fragment.loadingMore = true;
    this.fragment.requestNextPage(this.fragment.tagName);
    return true;
  }
}
