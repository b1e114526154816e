/*
 * A WebChromeClient that calls setRefreshComplete(true) on its host when page progress reaches
 * 100. Other progress values are ignored.
 */
package com.tencent.component.widget;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient
{
  WebProgressClient(PullToRefreshWebView host)
  {
    this.host = host;
  }

  final PullToRefreshWebView host;

  public void onProgressChanged(WebView view, int newProgress) {
    if (newProgress == 100)
      this.host.setRefreshComplete(true);
  }
}
