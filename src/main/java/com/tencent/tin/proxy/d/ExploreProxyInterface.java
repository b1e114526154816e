/*
 * Registry for the implementation that opens the explore screen, with or without a result;
 * getInstance throws a RuntimeException until setInstance supplies a non-null proxy.
 */
package com.tencent.tin.proxy.d;

import android.content.Context;
import android.os.Bundle;

public abstract class ExploreProxyInterface
{
  private static ExploreProxyInterface instance = null;

  public static ExploreProxyInterface getInstance()
  {
    if (instance != null)
      return instance;
    throw new RuntimeException("Ext ExploreProxyInterface 没有初始化！！！");
  }

  public static void setInstance(ExploreProxyInterface proxy)
  {
    instance = proxy;
  }

  public abstract void openExplore(Context context, Bundle bundle);

  public abstract void openExploreForResult(Context context, Bundle bundle);
}
