// Stand-in for the web page plugin engine (com.tencent.mobileqq.webviewplugin): routes a page's jsbridge:// calls
// to the registered plugins and their answers back to the page. Only the members the app calls.
package com.tencent.mobileqq.webviewplugin;

import android.app.Activity;
import android.webkit.WebView;

/**
 * What a plugin works with: the page's web view and the activity showing it.
 */
public class PluginRuntime
{
  private final WebView webView;
  private final Activity activity;

  public PluginRuntime(WebView webView, Activity activity)
  {
    this.webView = webView;
    this.activity = activity;
  }

  public WebView getWebView()
  {
    return this.webView;
  }

  public Activity getActivity()
  {
    return this.activity;
  }
}
