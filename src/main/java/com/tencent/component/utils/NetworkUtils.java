/*
 * Forwards connectivity questions unchanged to com.tencent.component.network.utils.NetworkUtils,
 * so both classes give the same answers. isWifi and isWifiConnected each call their own same-named
 * method there.
 */
package com.tencent.component.utils;

import android.content.Context;

/**
 * Connectivity checks on the active network, answered by
 * {@link com.tencent.component.network.utils.NetworkUtils}.
 */
public final class NetworkUtils
{
  private NetworkUtils()
  {
  }

  public static boolean isNetworkAvailable(Context context)
  {
    return com.tencent.component.network.utils.NetworkUtils.isNetworkAvailable(context);
  }

  public static boolean isWifiConnected(Context context)
  {
    return com.tencent.component.network.utils.NetworkUtils.isWifiConnected(context);
  }

  public static boolean isWifi(Context context)
  {
    return com.tencent.component.network.utils.NetworkUtils.isWifi(context);
  }
}
