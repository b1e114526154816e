// Stand-in for the web page plugin engine (com.tencent.mobileqq.webviewplugin): routes a page's jsbridge:// calls
// to the registered plugins and their answers back to the page. Only the members the app calls.
package com.tencent.mobileqq.webviewplugin;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A plugin handles the bridge calls of its namespace in handleJsCall, and answers the page through
 * callJs: the result set by setResultData (if any) goes first, then the given strings.
 */
public abstract class WebViewPlugin
{
  private static final Map<Integer, WebViewPlugin> pendingResults = new HashMap<Integer, WebViewPlugin>();

  public PluginRuntime mRuntime;
  private JSONObject resultData;

  protected void init()
  {
  }

  /**
   * url is the whole bridge url, pkgName the namespace, method the called method, args its
   * arguments. Returns whether the call was handled.
   */
  protected boolean handleJsCall(String url, String pkgName, String method, String... args)
  {
    return false;
  }

  protected void onActivityResult(Intent data, byte requestCode, int resultCode)
  {
  }

  protected void onDestroy()
  {
  }

  public void setResultData(JSONObject data)
  {
    this.resultData = data;
  }

  /**
   * Calls the page's function func with the pending result data and the given strings.
   */
  public void callJs(String func, String... args)
  {
    if (func == null || func.length() == 0 || mRuntime == null)
      return;
    StringBuilder call = new StringBuilder();
    call.append("(function(){var f=window[").append(JSONObject.quote(func)).append("];if(typeof f==='function'){f(");
    boolean first = true;
    if (resultData != null)
    {
      call.append(resultData.toString());
      first = false;
    }
    if (args != null)
      for (String arg : args)
      {
        if (!first)
          call.append(',');
        call.append(JSONObject.quote(arg));
        first = false;
      }
    call.append(");}})();");
    resultData = null;
    final String script = call.toString();
    final WebView webView = mRuntime.getWebView();
    Activity activity = mRuntime.getActivity();
    if (webView == null || activity == null)
      return;
    activity.runOnUiThread(new Runnable()
    {
      @Override
      public void run()
      {
        webView.evaluateJavascript(script, null);
      }
    });
  }

  /**
   * Starts an activity for a plugin; its result comes back through dispatchActivityResult.
   */
  public static int startActivityForResult(Activity activity, WebViewPlugin plugin, Intent intent, byte requestCode)
  {
    int code = requestCode & 0xff;
    pendingResults.put(code, plugin);
    activity.startActivityForResult(intent, code);
    return code;
  }

  /**
   * Hands an activity result to the plugin that asked for it; false when none did.
   */
  public static boolean dispatchActivityResult(WebViewPluginEngine engine, int requestCode, int resultCode, Intent data)
  {
    WebViewPlugin plugin = pendingResults.remove(requestCode);
    if (plugin == null || !engine.contains(plugin))
      return false;
    plugin.onActivityResult(data, (byte) requestCode, resultCode);
    return true;
  }
}
