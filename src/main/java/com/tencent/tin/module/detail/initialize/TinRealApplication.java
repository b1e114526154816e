/*
 * Application entry point that sets up each process. At attach time it registers a NoOpLogger with
 * BaseApp, so logging through it goes nowhere. At creation it publishes itself through AppContext
 * and starts networking with the instance read back from AppContext. It then runs AppInitializer,
 * telling it whether this is the main process. setApplication must run before
 * NetworkInitializer.init, because that call reads the application from AppContext.
 */
package com.tencent.tin.module.detail.initialize;

import android.content.Context;

import com.tencent.base.BaseApp;
import com.tencent.base.Logger;
import com.tencent.component.app.BaseApplication;
import com.tencent.component.utils.ProcessUtil;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.AppInitializer;
import com.tencent.tin.common.initialize.NetworkInitializer;

public class TinRealApplication extends BaseApplication {

    /**
     * Static, so every instance of this application registers the same do-nothing logger.
     */
    private static Logger logger = new NoOpLogger();

    @Override
    protected void attachBaseContext(Context base) {
        // An IllegalStateException from the parent's attach is swallowed so that the logger below
        // is still registered.
        try {
            super.attachBaseContext(base);
        } catch (IllegalStateException e) {
            // ignored
        }
        BaseApp.setLogger(this, logger);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.setApplication(this);
        NetworkInitializer.init(AppContext.getApplication());

        boolean isMainProcess = ProcessUtil.isMainProcess(this);
        AppInitializer.init(this, isMainProcess);
    }

    @Override
    public void onTerminate() {
        if (ProcessUtil.isMainProcess(this)) {

        }
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        if (ProcessUtil.isMainProcess(this)) {

        }
        super.onLowMemory();
    }
}
