/*
 * One method per log level, each taking a tag and a message and returning an int.
 */
package com.syteria.player.util;

/**
 * Where the player SDK's log lines go. PlayerConfig holds one; DefaultConfigProvider writes to
 * android.util.Log.
 */
public interface LogProvider {
    int verbose(String tag, String msg);

    int debug(String tag, String msg);

    int info(String tag, String msg);

    int error(String tag, String msg);
}
