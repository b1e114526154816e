// Stand-in for the web page plugin engine (com.tencent.mobileqq.webviewplugin): routes a page's jsbridge:// calls
// to the registered plugins and their answers back to the page. Only the members the app calls.
package com.tencent.mobileqq.webviewplugin;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Also takes bridge calls a page sends through prompt(url).
 */
public class PluginWebChromeClient extends WebChromeClient
{
  protected final WebViewPluginEngine engine;

  public PluginWebChromeClient(WebViewPluginEngine engine)
  {
    this.engine = engine;
  }

  @Override
  public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
  {
    if (this.engine != null && this.engine.isBridgeUrl(message))
    {
      this.engine.handleRequest(message);
      result.confirm("");
      return true;
    }
    return super.onJsPrompt(view, url, message, defaultValue, result);
  }
}
