/*
 * Registry for the implementation that handles like and unlike actions on a batch for a user and
 * opens the like list; getInstance throws a RuntimeException until setInstance provides a non-null
 * proxy.
 */
package com.tencent.tin.proxy.f;

import android.content.Context;
import android.os.Bundle;

public abstract class LikeProxyInterface
{
  private static LikeProxyInterface instance = null;

  public static LikeProxyInterface getInstance()
  {
    if (instance != null)
      return instance;
    throw new RuntimeException("Ext LikeProxyInterface 没有初始化！！！");
  }

  public static void setInstance(LikeProxyInterface proxy)
  {
    instance = proxy;
  }

  public abstract void onLike(String batchId, String userId, Bundle bundle, Object extra);

  public abstract void onUnlike(String batchId, String userId, Bundle bundle, Object extra);

  public abstract void openLikeList(Context context, Bundle bundle);
}
