/*
 * Pull-to-refresh around a WebView. Both constructors end with init, which sets the refresh
 * listener and the chrome client, and the two ready checks compare the page's scroll with its top
 * and bottom.
 */
package com.tencent.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view that reloads when pulled; the refresh ends when the page has loaded.
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView>
{
  public PullToRefreshWebView(Context context)
  {
    super(context);
    init();
  }

  public PullToRefreshWebView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }

  private void init()
  {
    setOnRefreshListener(new WebViewRefreshListener());
    getRefreshableView().setWebChromeClient(new WebProgressClient(this));
  }

  @Override
  protected WebView createRefreshableView(Context context, AttributeSet attrs)
  {
    WebView webView = new WebView(context, attrs);
    webView.setId(IdRes.webview);
    return webView;
  }

  @Override
  protected boolean isReadyForPullDown()
  {
    return getRefreshableView().getScrollY() == 0;
  }

  @Override
  protected boolean isReadyForPullUp()
  {
    WebView view = getRefreshableView();
    // getContentHeight is unscaled, so it is multiplied by getScale first. For example, height
    // 1000 at scale 1.5 gives 1500, and with an 800-pixel view a pull-up is ready from scrollY
    // 700.
    return view.getScrollY() >= Math.floor(view.getContentHeight() * view.getScale()) - view.getHeight();
  }
}
