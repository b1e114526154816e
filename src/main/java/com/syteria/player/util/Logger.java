/*
 * Sends log lines to the LogProvider held by PlayerConfig, or to a new DefaultConfigProvider when
 * looking that provider up throws. It also finds the host app's resource ids through the
 * configured Context.
 */
package com.syteria.player.util;

import android.content.Context;
import android.util.Log;

import com.syteria.player.PlayerConfig;

/**
 * Log calls of the player SDK, passed on to the configured LogProvider.
 */
public class Logger {
    public static void log(int level, String tag, String msg) {
        LogProvider provider = providerOrDefault();
        // Every level other than VERBOSE, DEBUG and INFO goes to error, including the Log.WARN
        // used by TaskScheduler.
        switch (level) {
            case Log.VERBOSE:
                provider.verbose(tag, msg);
                break;
            case Log.DEBUG:
                provider.debug(tag, msg);
                break;
            case Log.INFO:
                provider.info(tag, msg);
                break;
            default:
                provider.error(tag, msg);
                break;
        }
    }

    /**
     * Looks a resource up by type and name in the host app, 0 when it is missing.
     */
    public static int getResourceId(String type, String name) {
        // Needs PlayerConfig to hold a Context. getIdentifier returns 0 for an unknown name.
        Context context = PlayerConfig.getInstance().getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    private static LogProvider providerOrDefault() {
        try {
            return PlayerConfig.getInstance().getProvider();
        } catch (RuntimeException e) {
            return new DefaultConfigProvider();
        }
    }
}
