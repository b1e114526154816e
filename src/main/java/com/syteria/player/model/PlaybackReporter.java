/*
 * Callbacks for playback progress, errors and numbered events; subclasses implement the three
 * abstract methods, and report funnels into onEvent.
 */
package com.syteria.player.model;

import java.util.List;
import java.util.Map;

/**
 * Receives the player's progress, errors and events. PlayerConfig holds the one in use.
 */
public abstract class PlaybackReporter {
    public static final int ERROR_PLAYER = 1;
    public static final int ERROR_TIMEOUT = 2;
    public static final int EVENT_PAUSED = 101;
    public static final int EVENT_OUT_OF_BOUND = 102;
    public static final int EVENT_RESUMED = 103;

    public abstract void onProgress(long total, long time);

    public abstract void onError(int id, String msg, VideoInfo info);

    public abstract void onEvent(int id, String msg, Map<String, List<String>> extraInfo, int localIp);

    /**
     * Reports a playback event of the given video.
     */
    public void report(int id, String msg, VideoInfo info) {
        // Passes only the id and message on, with null extra info and 0 as localIp.
        onEvent(id, msg, null, 0);
    }
}
