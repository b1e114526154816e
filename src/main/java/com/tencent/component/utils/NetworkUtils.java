package com.tencent.component.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks on the active network.
 */
public final class NetworkUtils
{
  private NetworkUtils()
  {
  }

  static NetworkInfo activeNetwork(Context context)
  {
    if (context == null)
    {
      return null;
    }
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    try
    {
      return cm == null ? null : cm.getActiveNetworkInfo();
    }
    catch (RuntimeException e)
    {
      return null;
    }
  }

  public static boolean isNetworkAvailable(Context context)
  {
    NetworkInfo info = activeNetwork(context);
    return info != null && info.isConnected();
  }

  public static boolean isWifiConnected(Context context)
  {
    NetworkInfo info = activeNetwork(context);
    return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
  }

  public static boolean isWifi(Context context)
  {
    return isWifiConnected(context);
  }
}
