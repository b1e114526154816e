/*
 * Starts the app's subsystems in one fixed sequence. Debug, core, component, log and auto-login
 * setup always run and are each passed the allow flag. Only when allow is true does it go on to
 * the business service, the network layer, the config manager, the "AppUpgrade" decoder
 * registration, the network engine and the video player SDK.
 */
package com.tencent.tin.common;

import android.content.Context;

import com.syteria.player.PlayerConfig;
import com.syteria.player.proxy.QqKeyGenerator;
import com.syteria.player.proxy.VideoSdk;
import com.tencent.component.app.BaseApplication;
import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.common.initialize.AutoLoginController;
import com.tencent.tin.common.initialize.ComponentInitializer;
import com.tencent.tin.common.initialize.CoreInitializer;
import com.tencent.tin.common.initialize.DebugInitializer;
import com.tencent.tin.common.initialize.LogInitializer;
import com.tencent.tin.common.initialize.NetworkInitializer;
import com.tencent.tin.service.TinListService;
import com.tencent.tin.upgrade.AppUpgradeConverter;
import com.tencent.tin.wns.NetworkEngine;

public final class AppInitializer {
    public static void init(BaseApplication app, boolean allow) {
        DebugInitializer.init(app, allow);
        CoreInitializer.init(app, allow);
        ComponentInitializer.init(app, allow);
        LogInitializer.init(app, allow);
        AutoLoginController.getInstance().init(app, allow);
        // When allow is false, the method ends after the five calls above, and each of those
        // received false itself.
        if (allow) {
            TinBusinessService.init(app);
            NetworkInitializer.init(app);
            initTaskService(app);
            // Pairs the key "AppUpgrade" with a new AppUpgradeConverter in the TinListService
            // singleton.
            TinListService.getInstance().registerDecoder("AppUpgrade", new AppUpgradeConverter());
            initNetworkEngine(app);
            initQzonePlayer(app);
        }
    }

    private static void initNetworkEngine(Context context) {
        NetworkEngine.getInstance().init(context);
    }

    /**
     * Calls init on the config manager obtained from AppContext.
     */
    private static void initTaskService(Context context) {
        AppContext.getConfigManager().init();
    }

    private static void initQzonePlayer(Context context) {
        // The isInitialized guard makes repeat calls do nothing, so the log provider and key
        // generator are set only on the first initialisation.
        if (!VideoSdk.isInitialized()) {
            VideoSdk.init(context);
            // Sends the video SDK's log output through PlayerLogger into the app's Logger.
            VideoSdk.getInstance().setProvider(new PlayerLogger());
            PlayerConfig.getInstance().setKeyGenerator(new QqKeyGenerator());
        }
    }
}
