/*
 * Abstract sign-in proxy reached through a process-wide instance: an implementation must be
 * registered with setInstance before any getInstance call, which otherwise throws a
 * RuntimeException.
 */
package com.tencent.tin.proxy.a;

import android.content.Context;
import android.os.Bundle;

public abstract class SignProxyInterface
{
  private static SignProxyInterface instance = null;
  /**
   * Public static timestamp shared by all callers; it starts at zero.
   */
  public static long lastSignTime = 0L;

  public static SignProxyInterface getInstance()
  {
    if (instance != null)
      return instance;
    throw new RuntimeException("SignProxyInterface没有初始化！！");
  }

  public static void setInstance(SignProxyInterface proxy)
  {
    instance = proxy;
  }

  public abstract void clear();

  public abstract void init(Context context);

  public abstract boolean isLoggedIn();

  public abstract boolean signIn(Context context, Bundle bundle, String source, String target);

  public abstract boolean signInForResult(Context context, Bundle bundle, String source, String target, int requestCode);

  public abstract void logout();
}
