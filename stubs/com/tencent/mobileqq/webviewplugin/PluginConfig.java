// Stand-in for the web page plugin engine (com.tencent.mobileqq.webviewplugin): routes a page's jsbridge:// calls
// to the registered plugins and their answers back to the page. Only the members the app calls.
package com.tencent.mobileqq.webviewplugin;

/**
 * Engine settings: the url scheme of bridge calls.
 */
public class PluginConfig
{
  public static final PluginConfig DEFAULT = new PluginConfig("jsbridge");

  public final String scheme;

  public PluginConfig(String scheme)
  {
    this.scheme = scheme;
  }
}
