/*
 * Reports the running platform's API level; getSdkVersion and getApiLevel both return
 * Build.VERSION.SDK_INT and differ only in name.
 */
package com.tencent.component.network.utils;

import android.os.Build;

/**
 * Platform version facts.
 */
public final class NetworkUtils2
{
  private NetworkUtils2()
  {
  }

  public static int getSdkVersion()
  {
    return Build.VERSION.SDK_INT;
  }

  public static int getApiLevel()
  {
    return Build.VERSION.SDK_INT;
  }
}
