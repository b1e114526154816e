/*
 * Static holder for the implementation that shows sign-in or other screens; getInstance throws a
 * RuntimeException until setInstance has registered a non-null proxy.
 */
package com.tencent.tin.proxy.a;

import android.content.Context;

public abstract class SignToOtherUIInterface
{
  private static SignToOtherUIInterface instance = null;

  public static SignToOtherUIInterface getInstance()
  {
    if (instance != null)
      return instance;
    throw new RuntimeException("SignToOtherUIInterface没有初始化！！");
  }

  public static void setInstance(SignToOtherUIInterface proxy)
  {
    instance = proxy;
  }

  public abstract void showOtherUI(Context context);

  public abstract void showSignUI(Context context);
}
