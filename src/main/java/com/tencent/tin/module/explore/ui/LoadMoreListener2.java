/*
 * Handles a load-more request from the list by loading the next page when more data exists, or by
 * ending the load-more state when none does.
 */
package com.tencent.tin.module.explore.ui;

import com.tencent.tin.widget.LoadMoreListener;
import com.tencent.tin.widget.TinPullToRefreshListView;

class LoadMoreListener2
  implements LoadMoreListener
{
  final ExploreFragment owner;

  LoadMoreListener2(ExploreFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public boolean onLoadMore(TinPullToRefreshListView listView, TinPullToRefreshListView.EventSource source)
  {
    boolean result;
    // A true return reports that a page load was started; false reports that there is nothing more
    // to load.
    if (this.owner.hasMore)
    {
      this.owner.loadNextPage(this.owner.uid);
      result = true;
    }
    else
    {
      // hasMore is false here, so false is passed to stop further load-more attempts.
      this.owner.tagListView.setLoadMoreComplete(this.owner.hasMore);
      result = false;
    }
    return result;
  }

  @Override
  public void onLoadMoreComplete(TinPullToRefreshListView listView)
  {
  }
}
