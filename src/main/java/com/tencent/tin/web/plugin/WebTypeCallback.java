/*
 * Share listener that reports the chosen share type to the page: the int type is logged and passed
 * as a string argument to the JS callback saved as callbackId.
 */
package com.tencent.tin.web.plugin;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.web.ShareListener;

class WebTypeCallback
  implements ShareListener
{
  final WebUIApiPlugin plugin;
  final String callbackId;

  WebTypeCallback(WebUIApiPlugin plugin, String callbackId)
  {
    this.plugin = plugin;
    this.callbackId = callbackId;
  }

  @Override
  public void onShareSelected(int type)
  {
    Logger.d(this.plugin.TAG, "callback, type:" + type);
    this.plugin.callJs(this.callbackId, String.valueOf(type));
  }
}
