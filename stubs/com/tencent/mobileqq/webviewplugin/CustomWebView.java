// Stand-in for the web page plugin engine (com.tencent.mobileqq.webviewplugin): routes a page's jsbridge:// calls
// to the registered plugins and their answers back to the page. Only the members the app calls.
package com.tencent.mobileqq.webviewplugin;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view plugin pages run in.
 */
public class CustomWebView extends WebView
{
  public CustomWebView(Context context)
  {
    super(context);
  }

  public CustomWebView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
