package com.tencent.component.widget;

import android.webkit.WebView;

/**
 * Refreshes a WebView by calling reload on the view being refreshed. Nothing happens when the
 * refresh completes.
 */
final class WebViewRefreshListener
  implements OnRefreshListener<WebView>
{
  public void onRefresh(PullToRefreshBase<WebView> refreshView)
  {
    refreshView.getRefreshableView().reload();
  }

  public void onRefreshComplete(PullToRefreshBase<WebView> refreshView)
  {
  }
}
