package com.tencent.tin.module.feedcomponent.ui.widget.feedgridview;

import android.widget.AbsListView;

/**
 * Forwards both callbacks to the grid's scrollListener when one is set.
 */
class HeaderGridScrollListener implements AbsListView.OnScrollListener
{
  final HeaderGridView gridView;

  HeaderGridScrollListener(HeaderGridView paramHeaderGridView)
  {
    this.gridView = paramHeaderGridView;
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    if (this.gridView.scrollListener != null)
      this.gridView.scrollListener.onScrollStateChanged(paramAbsListView, paramInt);
  }

  @Override
  public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    if (this.gridView.scrollListener != null)
      this.gridView.scrollListener.onScroll(paramAbsListView, paramInt1, paramInt2, paramInt3);
    // Always called after forwarding, so the grid's scroll handling runs even with no listener.
    this.gridView.handleScroll();
  }
}
