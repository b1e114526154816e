// Stand-in for the web page plugin engine (com.tencent.mobileqq.webviewplugin): routes a page's jsbridge:// calls
// to the registered plugins and their answers back to the page. Only the members the app calls.
package com.tencent.mobileqq.webviewplugin;

/**
 * Which pages may use the bridge. The app registers its own subclass with setClass.
 */
public class AuthorizeConfig
{
  private static Class<? extends AuthorizeConfig> configClass = AuthorizeConfig.class;

  public static void setClass(Class<? extends AuthorizeConfig> clazz)
  {
    configClass = clazz;
  }
}
