package com.tencent.component.utils;

import java.util.Locale;

/**
 * URL kind check used by the image loader: true for http and https addresses.
 */
public final class PullRefreshListener
{
  private PullRefreshListener()
  {
  }

  public static boolean isNetworkUrl(String url)
  {
    if (url == null)
    {
      return false;
    }
    // Locale.US keeps lowercasing independent of the device language.
    String lower = url.trim().toLowerCase(Locale.US);
    return lower.startsWith("http://") || lower.startsWith("https://");
  }
}
