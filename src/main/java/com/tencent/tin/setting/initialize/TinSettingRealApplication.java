/*
 * Application entry point. When the base context is attached, it initializes BaseApp with a logger
 * that drops all output. In onCreate it registers itself with AppContext and then starts
 * networking.
 */
package com.tencent.tin.setting.initialize;

import android.content.Context;

import com.tencent.base.BaseApp;
import com.tencent.base.Logger;
import com.tencent.component.app.BaseApplication;
import com.tencent.component.utils.ProcessUtil;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.initialize.NetworkInitializer;

public class TinSettingRealApplication extends BaseApplication {
    private static Logger logger = new NoOpLogger();

    @Override
    protected void attachBaseContext(Context base) {
        // Swallows an IllegalStateException from the superclass so that BaseApp.init below still
        // runs.
        try {
            super.attachBaseContext(base);
        } catch (IllegalStateException e) {

        }
        BaseApp.init(this, logger);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must come before NetworkInitializer.init, which reads the application back from
        // AppContext.
        AppContext.setApplication(this);

        NetworkInitializer.init(AppContext.getApplication());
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
