// Stand-in for the web page plugin engine (com.tencent.mobileqq.webviewplugin): routes a page's jsbridge:// calls
// to the registered plugins and their answers back to the page. Only the members the app calls.
package com.tencent.mobileqq.webviewplugin;

import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the plugins of one page and routes its bridge calls to them. A call is the url
 * scheme://namespace/method?p=arg1&p=arg2 (each p url-encoded); it goes to the plugin registered
 * under namespace.
 */
public class WebViewPluginEngine
{
  private static final String TAG = "WebViewPluginEngine";
  private final PluginConfig config;
  private final PluginRuntime runtime;
  private final Map<String, WebViewPlugin> plugins = new LinkedHashMap<String, WebViewPlugin>();

  public WebViewPluginEngine(PluginConfig config, PluginRuntime runtime)
  {
    this.config = config;
    this.runtime = runtime;
  }

  public void insertPlugins(PluginInfo[] infos)
  {
    for (PluginInfo info : infos)
    {
      try
      {
        WebViewPlugin plugin = info.pluginClass.newInstance();
        plugin.mRuntime = this.runtime;
        plugin.init();
        this.plugins.put(info.namespace, plugin);
      }
      catch (Exception e)
      {
        Log.e(TAG, "cannot create plugin " + info.pluginClass.getName(), e);
      }
    }
  }

  boolean contains(WebViewPlugin plugin)
  {
    return this.plugins.containsValue(plugin);
  }

  public boolean isBridgeUrl(String url)
  {
    return url != null && url.startsWith(this.config.scheme + "://");
  }

  /**
   * Routes one bridge url; false when it is no bridge call or no plugin takes it.
   */
  public boolean handleRequest(String url)
  {
    if (!isBridgeUrl(url))
      return false;
    Uri uri = Uri.parse(url);
    String namespace = uri.getHost();
    List<String> segments = uri.getPathSegments();
    if (namespace == null || segments.isEmpty())
      return false;
    String method = segments.get(0);
    WebViewPlugin plugin = this.plugins.get(namespace);
    if (plugin == null)
    {
      Log.w(TAG, "no plugin for " + namespace);
      return false;
    }
    List<String> params = uri.getQueryParameters("p");
    ArrayList<String> args = new ArrayList<String>(params);
    try
    {
      return plugin.handleJsCall(url, namespace, method, args.toArray(new String[args.size()]));
    }
    catch (RuntimeException e)
    {
      Log.e(TAG, "plugin " + namespace + " failed on " + method, e);
      return true;
    }
  }

  public void destroy()
  {
    for (WebViewPlugin plugin : this.plugins.values())
      plugin.onDestroy();
    this.plugins.clear();
  }
}
