// Stand-in for the web page plugin engine (com.tencent.mobileqq.webviewplugin): routes a page's jsbridge:// calls
// to the registered plugins and their answers back to the page. Only the members the app calls.
package com.tencent.mobileqq.webviewplugin;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Catches the page's bridge urls and gives them to the engine instead of loading them.
 */
public class PluginWebViewClient extends WebViewClient
{
  protected final WebViewPluginEngine engine;

  public PluginWebViewClient(WebViewPluginEngine engine)
  {
    this.engine = engine;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    if (this.engine != null && this.engine.isBridgeUrl(url))
    {
      this.engine.handleRequest(url);
      return true;
    }
    return super.shouldOverrideUrlLoading(view, url);
  }
}
