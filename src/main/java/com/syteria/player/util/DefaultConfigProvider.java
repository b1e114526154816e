/*
 * Passes each level straight to the matching android.util.Log call and returns that call's int
 * result. Logger falls back to it when PlayerConfig gives no provider.
 */
package com.syteria.player.util;

import android.util.Log;

/**
 * The log provider used until the app sets its own: writes to android.util.Log.
 */
public class DefaultConfigProvider implements LogProvider {
    @Override
    public int verbose(String tag, String msg) {
        return Log.v(tag, msg);
    }

    @Override
    public int debug(String tag, String msg) {
        return Log.d(tag, msg);
    }

    @Override
    public int info(String tag, String msg) {
        return Log.i(tag, msg);
    }

    @Override
    public int error(String tag, String msg) {
        return Log.e(tag, msg);
    }
}
