/*
 * Tracks the whole app moving between foreground and background, once TinRealApplication registers
 * it through registerApplicationCallbacks. On entering the foreground it clears the sign proxy,
 * resumes location reporting and image loading, restarts the publish service and clears
 * notifications. On entering the background it logs out through the sign proxy, stops location,
 * pauses image loading and music, and unregisters the publish observers.
 */
package com.tencent.tin;

import android.app.Application;

import com.tencent.component.app.ApplicationCallbacks;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.media.image.ImageLoaderEngine;
import com.tencent.tin.music.service.MusicPlayerManager;
import com.tencent.tin.notification.NotificationCenter;
import com.tencent.tin.proxy.a.SignProxyInterface;
import com.tencent.tin.service.PublishService;
import com.tencent.tin.service.geo.LocationReporter;

class AppLifecycleCallbacks
  implements ApplicationCallbacks
{
  /**
   * Kept only to read foregroundTime for the foreground log line.
   */
  final TinRealApplication app;

  AppLifecycleCallbacks(TinRealApplication application)
  {
    this.app = application;
  }

  @Override
  public void onApplicationEnterForeground(Application application)
  {
    Logger.info(TinRealApplication.LOG_TAG, "onApplicationEnterForeground, time: " + this.app.foregroundTime);
    SignProxyInterface.getInstance().clear();
    LocationReporter.getInstance().resume();
    PublishService.getInstance().restartService();
    // The engine is looked up with the application held in AppContext, not with the Application
    // argument.
    ImageLoaderEngine.getInstance(AppContext.getApplication()).resume();
    NotificationCenter.getInstance().clearAll();
  }

  @Override
  public void onApplicationEnterBackground(Application application)
  {
    Logger.info(TinRealApplication.LOG_TAG, "onApplicationEnterBackground");
    SignProxyInterface.getInstance().logout();
    LocationReporter.getInstance().stopLocation();
    ImageLoaderEngine.getInstance(AppContext.getApplication()).pause();
    PublishService.getInstance().unregisterObservers();
    MusicPlayerManager.getInstance().pauseMusic();
  }
}
