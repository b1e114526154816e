/*
 * Load-more callback for the template grid. While the activity reports more pages, it asks the
 * list service to load the next page for the activity's request and source name, and returns true.
 */
package com.tencent.tin.module.module_publish.controller;

import com.tencent.tin.service.TinListService;
import com.tencent.tin.widget.LoadMoreCallback;
import com.tencent.tin.widget.TinPullToRefreshGridView;

class LoadMoreListener
  implements LoadMoreCallback
{
  final TinSelectTemplateActivity activity;

  LoadMoreListener(TinSelectTemplateActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onLoadMoreComplete(TinPullToRefreshGridView gridView)
  {
  }

  @Override
  public boolean onLoadMore(TinPullToRefreshGridView gridView, TinPullToRefreshGridView.EventSource source)
  {
    boolean handled;
    if (this.activity.hasMore)
    {
      TinListService.getInstance().loadMore(this.activity.listRequest, this.activity.sourceName);
      handled = true;
    }
    else
    {
      // hasMore is false on this branch, so the grid is told loading is complete with no further
      // pages, and the callback returns false.
      this.activity.templateView.setLoadMoreComplete(this.activity.hasMore);
      handled = false;
    }
    return handled;
  }
}
