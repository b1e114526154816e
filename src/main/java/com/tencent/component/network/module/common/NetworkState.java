/*
 * Eager singleton that sorts the active connection into one of four types. init must be called
 * with a context first, and Downloader.prepare does this. Until then, or after init(null), every
 * query answers NONE. Only the application context is kept.
 */
package com.tencent.component.network.module.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The kind of the current network: 0 none, 1 Wi-Fi, 2 3G or faster mobile, 3 2G mobile.
 */
public final class NetworkState
{
  public static final int NONE = 0;
  public static final int WIFI = 1;
  public static final int MOBILE_3G = 2;
  public static final int MOBILE_2G = 3;

  private static final NetworkState instance = new NetworkState();
  private Context context;

  private NetworkState()
  {
  }

  public static NetworkState getInstance()
  {
    return instance;
  }

  public void init(Context context)
  {
    this.context = context == null ? null : context.getApplicationContext();
  }

  public int getNetworkType()
  {
    if (context == null)
    {
      return NONE;
    }
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info;
    try
    {
      // Any RuntimeException from the connectivity call, such as a missing network-state
      // permission, is read as no network.
      info = cm == null ? null : cm.getActiveNetworkInfo();
    }
    catch (RuntimeException e)
    {
      info = null;
    }
    if (info == null || !info.isConnected())
    {
      return NONE;
    }
    // Ethernet is counted as WIFI here.
    if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET)
    {
      return WIFI;
    }
    // Only the listed older mobile subtypes count as 2G. Every other subtype, including unknown
    // ones, counts as 3G or faster.
    switch (info.getSubtype())
    {
      case TelephonyManager.NETWORK_TYPE_GPRS:
      case TelephonyManager.NETWORK_TYPE_EDGE:
      case TelephonyManager.NETWORK_TYPE_CDMA:
      case TelephonyManager.NETWORK_TYPE_1xRTT:
      case TelephonyManager.NETWORK_TYPE_IDEN:
        return MOBILE_2G;
      default:
        return MOBILE_3G;
    }
  }
}
