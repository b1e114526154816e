/*
 * Relays grid scroll callbacks to the HeaderGridView's optional scrollListener. It calls
 * handleScroll after every onScroll, so the grid's own scroll handling runs even when no client
 * listener is set, and it always runs after the client has seen the event.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedgridview;

import android.widget.AbsListView;

class HeaderGridScrollListener implements AbsListView.OnScrollListener
{
  final HeaderGridView gridView;

  HeaderGridScrollListener(HeaderGridView headerGridView)
  {
    this.gridView = headerGridView;
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    if (this.gridView.scrollListener != null)
      this.gridView.scrollListener.onScrollStateChanged(view, scrollState);
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    if (this.gridView.scrollListener != null)
      this.gridView.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    this.gridView.handleScroll();
  }
}
