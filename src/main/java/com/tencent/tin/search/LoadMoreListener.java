/*
 * Fetches the next result page when the list asks for more, reusing the fragment's last
 * SearchRequest. The page comes back as event 3 on the search event source.
 */
package com.tencent.tin.search;

import com.tencent.tin.service.TinListService;
import com.tencent.tin.widget.TinPullToRefreshListView;

class LoadMoreListener
  implements com.tencent.tin.widget.LoadMoreListener
{
  final SearchFragment owner;
  
  LoadMoreListener(SearchFragment fragment)
  {
	owner = fragment;
  }
  
  @Override
  public boolean onLoadMore(TinPullToRefreshListView listView, TinPullToRefreshListView.EventSource source)
  {
	boolean loading = false;
    // Returns true only when a request was sent; otherwise the view is told loading is complete
    // with hasMore false.
    if (owner.hasMore)
    {
      TinListService.getInstance().loadMore(owner.searchRequest, owner.searchEventSource);
      loading = true;
    }
    else
    {
      owner.searchView.setLoadMoreComplete(owner.hasMore);
    }
    return loading;
  }
  
  @Override
  public void onLoadMoreComplete(TinPullToRefreshListView listView)
  {
  }
}
