/*
 * Application subclass that starts shared services in two lifecycle steps. attachBaseContext hands
 * the context to the superclass, then calls BaseApp.init with a static logger that drops all
 * output. onCreate registers the instance in AppContext, starts networking from that stored
 * instance, and finally runs AppInitializer with a flag telling whether this is the main process.
 * The order inside onCreate matters because each later step reads state set by an earlier one.
 */
package com.tencent.tin.module.feed.initialize;

import android.content.Context;

import com.tencent.base.BaseApp;
import com.tencent.base.Logger;
import com.tencent.component.app.BaseApplication;
import com.tencent.component.utils.ProcessUtil;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.AppInitializer;
import com.tencent.tin.common.initialize.NetworkInitializer;

public class TinRealApplication
        extends BaseApplication {
    /**
     * Static, so every instance in a process shares the same discarding logger.
     */
    private static Logger logger = new NoOpLogger();

    @Override
    protected void attachBaseContext(Context base) {
        // An IllegalStateException from the superclass is dropped here so that BaseApp.init below
        // still runs.
        try {
            super.attachBaseContext(base);
        } catch (IllegalStateException ignored) {
        }
        BaseApp.init(this, logger);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.setApplication(this);
        // Reads the application back from AppContext, so this call only works after the
        // setApplication call above.
        NetworkInitializer.init(AppContext.getApplication());
        boolean isMainProcess = ProcessUtil.isMainProcess(this);
        // The process check is computed once and passed in.
        AppInitializer.init(this, isMainProcess);
    }

    @Override
    public void onLowMemory() {
        if (ProcessUtil.isMainProcess(this)) {
        }
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        if (ProcessUtil.isMainProcess(this)) {
        }
        super.onTerminate();
    }
}
