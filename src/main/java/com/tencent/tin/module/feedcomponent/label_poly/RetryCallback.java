/*
 * Connects the list's refresh and load-more hooks to the fragment's network-only reload and
 * next-page load.
 */
package com.tencent.tin.module.feedcomponent.label_poly;

import com.tencent.tin.module.feedcomponent.label_poly.ui.RefreshListener;

class RetryCallback
  implements RefreshListener
{
  final LabelPolyFragment fragment;

  RetryCallback(LabelPolyFragment labelPolyFragment)
  {
    this.fragment = labelPolyFragment;
  }

  @Override
  public void onRefresh()
  {
    this.fragment.refreshFromNetwork();
  }

  @Override
  public boolean canLoadMore()
  {
    // Requests the next page on every call and always reports true.
    this.fragment.loadNextPage();
    return true;
  }
}
