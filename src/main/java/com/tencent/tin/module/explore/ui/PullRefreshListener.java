/*
 * Begins a pull-to-refresh on the explore list unless a load is already running, then hides the
 * loading view when the refresh finishes.
 */
package com.tencent.tin.module.explore.ui;

import android.view.View;
import android.widget.ListView;

import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.component.widget.OnRefreshListener;

class PullRefreshListener
  implements OnRefreshListener<ListView>
{
  final ExploreFragment owner;

  PullRefreshListener(ExploreFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public void onRefresh(PullToRefreshBase<ListView> refreshView)
  {
    // The isLoading guard keeps a pull during an ongoing load from starting a second load.
    if (!this.owner.isLoading)
    {
      // Both flags are set before applyTitle, so the title reflects the refreshing state.
      this.owner.isRefreshing = true;
      this.owner.isLoading = true;
      this.owner.applyTitle();
      this.owner.loadingView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onRefreshComplete(PullToRefreshBase<ListView> refreshView)
  {
    // The view is hidden even when the matching refresh was ignored.
    this.owner.loadingView.setVisibility(View.GONE);
  }
}
