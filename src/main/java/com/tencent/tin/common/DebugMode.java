/*
 * Decides whether debug features apply. A debuggable build always qualifies; otherwise the user's
 * saved switch counts only while the AppConfig/AllowDebugMode setting is non-zero. setDebugMode
 * saves the switch and keeps the cached copy in step.
 */
package com.tencent.tin.common;

import com.tencent.base.os.Device;
import com.tencent.component.debug.DebugUtils;

public final class DebugMode {
    public static int launchCount;
    private static final boolean isDebugBuild = DebugUtils.isDebuggable(AppContext.getApplication());
    private static final String DEBUG_MODE_PREF_NAME = "debug_debug_mode", DEBUG_ALLOWED_CONFIG_MODULE_NAME = "AppConfig", DEBUG_ALLOWED_CONFIG_KEY_NAME = "AllowDebugMode";

    private static boolean debugOverride = false;
    /**
     * Read from preferences once at class load; after that, only setDebugMode changes it.
     */
    private static boolean debugModeEnabled = AppContext.getPreferences().getSharedPreferences().getBoolean(DEBUG_MODE_PREF_NAME, false);

    static {
        launchCount = 0;
    }
    
    public static String getProductName() {
        return "Get";
    }

    public static String getPlatformName() {
        return "Android-Get";
    }

    public static String getOsInfo() {
        return Device.getInfo();
    }

    public static boolean isDebugMode() {
        return isDebugBuildFlag() || isDebugModeAllowed();
    }

    public static boolean isDebugBuildFlag() {
    	return isDebugBuild;
    }

    public static boolean isDebugModeAllowed() {
        return debugModeEnabled && isDebugAllowedByConfig();
    }

    public static boolean setDebugMode(final boolean debugModeEnabled) {
        // Turning the switch off is always accepted, even when the setting forbids debug mode.
        if (debugModeEnabled && !isDebugAllowedByConfig()) {
            return false;
        }
        // commit writes synchronously, so the saved value is stored before the cached flag
        // changes.
        AppContext.getPreferences().getSharedPreferences().edit().putBoolean(DEBUG_MODE_PREF_NAME, debugModeEnabled).commit();
        DebugMode.debugModeEnabled = debugModeEnabled;
        return true;
    }

    private static boolean isDebugAllowedByConfig() {
        // The default of 1 means a missing setting counts as allowing debug mode.
        return AppContext.getConfigManager().getInt(DEBUG_ALLOWED_CONFIG_MODULE_NAME, DEBUG_ALLOWED_CONFIG_KEY_NAME, 1) != 0;
    }
    
    public static void setDebugOverride(boolean b) {
    	debugOverride = b;
    }
}
