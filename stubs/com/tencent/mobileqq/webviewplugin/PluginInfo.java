// Stand-in for the web page plugin engine (com.tencent.mobileqq.webviewplugin): routes a page's jsbridge:// calls
// to the registered plugins and their answers back to the page. Only the members the app calls.
package com.tencent.mobileqq.webviewplugin;

/**
 * One plugin to register: its class, the namespace pages address it by, a description and a
 * version.
 */
public class PluginInfo
{
  public final Class<? extends WebViewPlugin> pluginClass;
  public final String namespace;
  public final String description;
  public final String version;

  public PluginInfo(Class<? extends WebViewPlugin> pluginClass, String namespace, String description, String version)
  {
    this.pluginClass = pluginClass;
    this.namespace = namespace;
    this.description = description;
    this.version = version;
  }
}
