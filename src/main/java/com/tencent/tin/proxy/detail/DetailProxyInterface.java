/*
 * Registry for the implementation that opens detail screens from a Context or, with a list
 * position, from a TinRedirectFragment; getInstance throws a RuntimeException until setInstance
 * runs.
 */
package com.tencent.tin.proxy.detail;

import android.content.Context;
import android.os.Bundle;

import com.tencent.tin.base.ui.TinRedirectFragment;

public abstract class DetailProxyInterface
{
  /**
   * Public mutable request type, 257 by default.
   */
  public static int detailRequestType = 257;
  private static DetailProxyInterface instance = null;

  public static DetailProxyInterface getInstance()
  {
    if (instance != null)
      return instance;
    throw new RuntimeException("Ext DetailProxyInterface 没有初始化！！！");
  }

  public static void setInstance(DetailProxyInterface proxy)
  {
    instance = proxy;
  }

  public abstract void openDetail(Context context, Bundle bundle);

  public abstract void openDetailWithPosition(TinRedirectFragment fragment, Bundle bundle, int position);
}
