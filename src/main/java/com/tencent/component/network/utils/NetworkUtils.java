/*
 * Static helpers over the active NetworkInfo, plus a URL scheme test. Every check goes through
 * getActiveNetworkInfo, so a null context, a missing connectivity service or a RuntimeException
 * from it all read as not connected. Several methods are plain aliases of another.
 */
package com.tencent.component.network.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks and URL kind, for the network side of the library.
 */
public final class NetworkUtils
{
  private NetworkUtils()
  {
  }

  public static NetworkInfo getActiveNetworkInfo(Context context)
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

  public static NetworkInfo getNetworkInfo(Context context)
  {
    return getActiveNetworkInfo(context);
  }

  public static boolean isNetworkAvailable(Context context)
  {
    NetworkInfo info = getActiveNetworkInfo(context);
    return info != null && info.isConnected();
  }

  public static boolean isWifiConnected(Context context)
  {
    NetworkInfo info = getActiveNetworkInfo(context);
    // Only TYPE_WIFI counts, so Ethernet returns false here even though NetworkState reports it as
    // WIFI.
    return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
  }

  public static boolean isWifi(Context context)
  {
    return isWifiConnected(context);
  }

  public static boolean isWifiNetwork(Context context)
  {
    return isWifiConnected(context);
  }

  public static boolean isMobile(Context context)
  {
    NetworkInfo info = getActiveNetworkInfo(context);
    // Only TYPE_MOBILE counts, so other mobile-related types return false.
    return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
  }

  public static boolean isMobileNetwork(Context context)
  {
    return isMobile(context);
  }

  /**
   * True for http:// and https:// addresses.
   */
  public static boolean isNetworkUrl(String url)
  {
    if (url == null)
    {
      return false;
    }
    String lower = url.trim().toLowerCase(java.util.Locale.US);
    return lower.startsWith("http://") || lower.startsWith("https://");
  }
}
