/*
 * Every accessor opens the global preference file through prefs(), reading with a default or
 * writing with apply(), which returns at once and stores in the background. The upgrade notice
 * uses three keys together: the new-version flag, the time the notice was put off, and the quiet
 * interval in seconds. shouldShowNewVersion needs the flag set and the interval past.
 */
package com.tencent.tin.common;

import android.content.SharedPreferences;

/**
 * The app's own settings and remembered states, kept in the global preferences: the video
 * autoplay setting (0, 1 or 2 as the settings screen offers them), the message red dot and count,
 * and what the last upgrade check said.
 */
public final class TinAppConfig {
    private static final String KEY_VIDEO_SETTING = "video_setting";
    private static final String KEY_MESSAGE_RED_DOT = "message_red_dot";
    private static final String KEY_MESSAGE_COUNT = "message_count";
    private static final String KEY_NEW_VERSION_FLAG = "new_version_flag";
    private static final String KEY_NEW_VERSION_NUM = "new_version_num";
    private static final String KEY_NEW_VERSION_IGNORE_TIME = "new_version_ignore_time";
    private static final String KEY_NOTICE_INTERVAL = "notice_interval";

    /**
     * How photos are loaded.
     */
    public enum PhotoMode {
        AUTO
    }

    private TinAppConfig() {
    }

    private static SharedPreferences prefs() {
        return AppContext.getPreferences().getGlobal();
    }

    public static int getVideoSetting() {
        return prefs().getInt(KEY_VIDEO_SETTING, 0);
    }

    public static void setVideoSetting(int setting) {
        prefs().edit().putInt(KEY_VIDEO_SETTING, setting).apply();
    }

    public static boolean isMessageRedDot() {
        return prefs().getBoolean(KEY_MESSAGE_RED_DOT, false);
    }

    public static void setMessageRedDot(boolean redDot) {
        prefs().edit().putBoolean(KEY_MESSAGE_RED_DOT, redDot).apply();
    }

    public static int getMessageCount() {
        return prefs().getInt(KEY_MESSAGE_COUNT, 0);
    }

    public static void setMessageCount(int count) {
        prefs().edit().putInt(KEY_MESSAGE_COUNT, count).apply();
    }

    public static void setNewVersionFlag(boolean hasNewVersion) {
        prefs().edit().putBoolean(KEY_NEW_VERSION_FLAG, hasNewVersion).apply();
    }

    public static void setNewVersionNum(String version) {
        prefs().edit().putString(KEY_NEW_VERSION_NUM, version).apply();
    }

    public static String getNewVersionNum() {
        return prefs().getString(KEY_NEW_VERSION_NUM, "");
    }

    /**
     * When the user last put the upgrade notice off.
     */
    public static void setNewVersionIgnoreTime(long time) {
        prefs().edit().putLong(KEY_NEW_VERSION_IGNORE_TIME, time).apply();
    }

    /**
     * Seconds the upgrade notice stays quiet after it was put off, as the server sends them. A
     * missing or unreadable value counts as 0.
     */
    public static void setNoticeInterval(String interval) {
        // Starting at 0 means null, blank or non-numeric text stores 0: " 3600 " is trimmed and
        // stores 3600, while "abc" stores 0.
        long seconds = 0L;
        try {
            if (interval != null)
                seconds = Long.parseLong(interval.trim());
        } catch (NumberFormatException ignored) {
        }
        prefs().edit().putLong(KEY_NOTICE_INTERVAL, seconds).apply();
    }

    public static boolean isNoticeIntervalElapsed() {
        long ignoreTime = prefs().getLong(KEY_NEW_VERSION_IGNORE_TIME, 0L);
        // Seconds become milliseconds to compare with currentTimeMillis. For example, an ignore
        // time of 1,000,000 and an interval of 3600 give 3,600,000, so the check turns true once
        // the clock reaches 4,600,000.
        long interval = prefs().getLong(KEY_NOTICE_INTERVAL, 0L) * 1000L;
        // With neither key written, both read 0 and the check reduces to currentTimeMillis() >= 0,
        // so the notice is not held back.
        return System.currentTimeMillis() - ignoreTime >= interval;
    }

    /**
     * A newer version is known and its notice is not being held back.
     */
    public static boolean shouldShowNewVersion() {
        // The flag is checked first, so the interval keys are read only when a newer version is
        // known.
        return prefs().getBoolean(KEY_NEW_VERSION_FLAG, false) && isNoticeIntervalElapsed();
    }
}
