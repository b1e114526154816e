/*
 * Process-wide access point for the network side. The first getInstance call builds the single
 * instance, whose Downloader is bound to the application context when one exists. init sets the
 * static config and log that getConfig and getLog return; both are null until init runs. Later
 * getInstance calls ignore their context argument.
 */
package com.tencent.component.network;

import android.content.Context;

import com.tencent.component.network.downloader.Downloader;
import com.tencent.component.network.module.base.config.DownloadConfig;
import com.tencent.component.network.module.base.config.DownloadLog;

/**
 * Holds the network side of the library: its settings, its log and the one downloader.
 */
public final class NetworkManager
{
  private static NetworkManager instance;
  private static DownloadConfig config;
  private static DownloadLog log;

  private final Downloader downloader;

  private NetworkManager(Context context)
  {
    this.downloader = new Downloader(context.getApplicationContext() != null ? context.getApplicationContext() : context);
  }

  /**
   * Synchronized so that two threads calling first at the same time cannot build two instances and
   * two downloaders.
   */
  public static synchronized NetworkManager getInstance(Context context)
  {
    if (instance == null)
    {
      instance = new NetworkManager(context);
    }
    return instance;
  }

  /**
   * May be called again to replace both values, and it is independent of getInstance in order.
   */
  public static synchronized void init(DownloadConfig downloadConfig, DownloadLog downloadLog)
  {
    config = downloadConfig;
    log = downloadLog;
  }

  public static DownloadConfig getConfig()
  {
    return config;
  }

  public static DownloadLog getLog()
  {
    return log;
  }

  public Downloader getDownloader()
  {
    return downloader;
  }
}
