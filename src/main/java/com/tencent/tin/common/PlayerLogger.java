/*
 * Adapts the player library's LogProvider to the app's Logger, passing each level's tag and
 * message through unchanged and returning 0 every time; AppInitializer installs it when the video
 * SDK first initialises.
 */
package com.tencent.tin.common;

import com.syteria.player.util.LogProvider;
import com.tencent.tin.common.util.log.Logger;

final class PlayerLogger implements LogProvider {
    @Override
    public int verbose(String tag, String msg) {
        Logger.verbose(tag, msg);
        return 0;
    }

    @Override
    public int debug(String tag, String msg) {
        Logger.debug(tag, msg);
        return 0;
    }

    @Override
    public int info(String tag, String msg) {
        Logger.info(tag, msg);
        return 0;
    }

    @Override
    public int error(String tag, String msg) {
        Logger.error(tag, msg);
        return 0;
    }
}
