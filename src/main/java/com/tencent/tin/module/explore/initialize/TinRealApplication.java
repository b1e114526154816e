/*
 * Application class that sets up shared services in two steps: attachBaseContext registers the app
 * with BaseApp using a logger that drops all output, and onCreate publishes the instance through
 * AppContext before starting networking and the app initializer, which is told whether this is the
 * main process.
 */
package com.tencent.tin.module.explore.initialize;

import android.content.Context;

import com.tencent.base.BaseApp;
import com.tencent.base.Logger;
import com.tencent.component.app.BaseApplication;
import com.tencent.component.utils.ProcessUtil;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.AppInitializer;
import com.tencent.tin.common.initialize.NetworkInitializer;

public class TinRealApplication extends BaseApplication
{
  private static Logger logger = new NullLogger();

  @Override
  protected void attachBaseContext(Context base)
  {
    // An IllegalStateException from the base attach is swallowed so BaseApp.init still runs.
    try
    {
      super.attachBaseContext(base);
    }
    catch (IllegalStateException ignored)
    {
      // ignored, initialization goes on
    }
    BaseApp.init(this, logger);
  }

  @Override
  public void onCreate()
  {
    super.onCreate();
    AppContext.setApplication(this);
    NetworkInitializer.init(AppContext.getApplication());
    AppInitializer.init(this, ProcessUtil.isMainProcess(this));
  }

  @Override
  public void onLowMemory()
  {
    if (ProcessUtil.isMainProcess(this));
    super.onLowMemory();
  }

  @Override
  public void onTerminate()
  {
    if (ProcessUtil.isMainProcess(this));
    super.onTerminate();
  }
}
