/*
 * Static holder for one WebProxy implementation: setInstance installs it and getInstance hands it
 * out, and the two open methods are what an implementer supplies.
 */
package com.tencent.tin.proxy.web;

import android.content.Context;
import android.os.Bundle;

/**
 * Opens web pages: a plain URL, or the report page for a user (uid, sub app, server parameter).
 * setInstance must supply an implementation before getInstance, which otherwise throws.
 */
public abstract class WebProxy
{
  private static WebProxy instance = null;

  public static WebProxy getInstance()
  {
    // Fails at the call site instead of returning null.
    if (instance == null)
      throw new RuntimeException("WebProxy 没有初始化！！！");
    return instance;
  }

  public static void setInstance(WebProxy proxy)
  {
    // A later call replaces the installed proxy; passing null makes getInstance throw again.
    instance = proxy;
  }

  public abstract void openUrl(Context context, String url, Bundle bundle);

  public abstract void openUrlWithTitle(Context context, String uid, String subApp, String serverParam);
}
