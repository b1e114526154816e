// Stand-in for the web page plugin engine (com.tencent.mobileqq.webviewplugin): routes a page's jsbridge:// calls
// to the registered plugins and their answers back to the page. Only the members the app calls.
package com.tencent.mobileqq.webviewplugin;

import android.content.Intent;

/**
 * The activity hosting plugins: starts activities for them and hands the results back.
 */
public interface WebViewPluginContainer
{
  int pluginStartActivityForResult(WebViewPlugin plugin, Intent intent, byte requestCode);
}
