/*
 * Fetches server configuration and caches its key as the server value, driven by three main-looper
 * handlers that share this singleton's state. getServer returns the cached value or triggers
 * checkHandler. requestConfig sends the request through HttpEngine.service, with loading guarding
 * against overlap. ConfigResponseHandler parses the reply and posts to resultHandler, or schedules
 * retryHandler, which retries while failCount is below 5. setAppContext must be called before any
 * request, because the device id and network type come from appContext.
 */
package com.tencent.miniqqmusic.basic.serverconfig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.tencent.miniqqmusic.basic.config.MiniQQMusicConfig;
import com.tencent.miniqqmusic.basic.request.PageTag;
import com.tencent.miniqqmusic.basic.net.HttpEngine;
import com.tencent.miniqqmusic.basic.net.ICallbackListener;
import com.tencent.miniqqmusic.basic.net.RequestMsg;
import com.tencent.miniqqmusic.basic.util.DeviceIdUtil;

public class ConfigManager2
{
  private static ConfigManager2 instance = null;
  public ServerConfig config;
  private ICallbackListener responseListener = new ConfigResponseHandler(this);
  /**
   * Set from config.authKey by ResultHandler; null until the first successful fetch.
   */
  static String cachedServer = null;
  /**
   * 1 while a request is outstanding and 0 otherwise; it is static, so every handler sees the same
   * value.
   */
  static int loading = 0;
  /**
   * Counts retries since the last check; CheckHandler resets it to 0.
   */
  int failCount;
  /**
   * Receives the outcome of the next fetch once and is then cleared by ResultHandler.
   */
  static PlayCallback callback = null;
  static Context appContext;
  Handler checkHandler = new CheckHandler(this, Looper.getMainLooper());
  Handler retryHandler = new RetryHandler(this, Looper.getMainLooper());
  Handler resultHandler = new ResultHandler(this, Looper.getMainLooper());

  public static synchronized ConfigManager2 getInstance()
  {
    if (instance == null)
    {
      instance = new ConfigManager2();
    }
    return instance;
  }

  public static void setAppContext(Context context)
  {
    appContext = context;
  }

  void setLoading(int status)
  {
    loading = status;
  }

  public void scheduleCheck()
  {
    this.checkHandler.sendEmptyMessage(0);
  }

  /**
   * With no cached value this posts a check and returns null, so a first call usually gets null
   * and the value arrives later through the callback.
   */
  public String getServer()
  {
    String server = null;
    if ((cachedServer != null) && (cachedServer.length() > 0))
    {
      server = cachedServer;
    }
    else
    {
      scheduleCheck();
    }
    return server;
  }

  public void setCallback(PlayCallback call)
  {
    callback = call;
  }

  public void removeCallback(PlayCallback call)
  {
    if (callback == call)
    {
      callback = null;
    }
  }

  public void clearCallback()
  {
    callback = null;
  }

  final void requestConfig()
  {
    // The guard stops overlapping triggers from sending a second request while one is outstanding;
    // loading stays 1 until ConfigResponseHandler.onResponse clears it.
    if (loading == 0)
    {
      setLoading(1);
      PageTag pageTag = new PageTag();
      pageTag.addParam("guid", DeviceIdUtil.getDeviceUuid(appContext), false);
      pageTag.addParam("nettype", DeviceIdUtil.getNetworkType(appContext));
      pageTag.addParam("version", MiniQQMusicConfig.getVersionCode(), false);
      RequestMsg requestMsg = new RequestMsg(MiniQQMusicConfig.getRequestUrl(), pageTag.build());
      if (HttpEngine.service != null)
      {
        try
        {
          HttpEngine.service.submitRequest(requestMsg, this.responseListener);
        }
        catch (RemoteException e)
        {
          e.printStackTrace();
          // On a failed submit, or when no service is bound, the guard is cleared and RetryHandler
          // tries again in 5 seconds, counting it as a failure.
          setLoading(0);
          this.retryHandler.sendEmptyMessageDelayed(0, 5000L);
        }
      }
      else
      {
        setLoading(0);
        this.retryHandler.sendEmptyMessageDelayed(0, 5000L);
      }
    }
  }

  public boolean hasServer()
  {
    // Going through getServer means a missing value also schedules a check.
    return this.getServer() != null;
  }

  public String getDeviceGuid()
  {
    return DeviceIdUtil.getDeviceUuid(appContext);
  }

  private ConfigManager2(){}
}
