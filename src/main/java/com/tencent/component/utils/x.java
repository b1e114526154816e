/*
 * Static forwarder with a private constructor; the answer comes from NetworkUtils.isWifiConnected.
 */
package com.tencent.component.utils;

import android.content.Context;

/**
 * Network check: c(context) is true while on Wi-Fi.
 */
public final class x
{
  private x()
  {
  }

  public static boolean c(Context context)
  {
    return NetworkUtils.isWifiConnected(context);
  }
}
