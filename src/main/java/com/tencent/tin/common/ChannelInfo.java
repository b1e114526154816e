/*
 * Reads the channel from the manifest meta-data once and keeps it in a static field that every
 * caller shares. When no channel is found, nothing is cached, so each later call asks the package
 * manager again.
 */
package com.tencent.tin.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The distribution channel, read from the application's meta-data "CHANNEL_ID".
 */
public final class ChannelInfo {
    private static final String CHANNEL_KEY = "CHANNEL_ID";
    private static final String GM_CHANNEL = "GM";
    private static String channelId;

    private ChannelInfo() {
    }

    /**
     * Returns def when the context is null or the manifest names no channel.
     */
    public static String readChannelId(Context context, String def) {
        // Only a found channel is cached. The passed def is never stored, so a later caller with
        // another default still gets its own default.
        if (channelId != null)
            return channelId;
        if (context == null)
            return def;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(CHANNEL_KEY);
            // Bundle keeps numeric meta-data as a number, so toString gives its text either way.
            if (value != null)
                channelId = value.toString();
        } catch (Exception ignored) {
        }
        return channelId == null ? def : channelId;
    }

    /**
     * True for every channel but the GM store channel, which does its own upgrades.
     */
    public static boolean isNotGmChannel() {
        // The comparison ignores case, so "gm" matches too. An unreadable manifest yields "",
        // which counts as another channel.
        return !GM_CHANNEL.equalsIgnoreCase(readChannelId(AppContext.getApplication(), ""));
    }

    /**
     * The version the server API is asked for: the version name without its patch number.
     */
    public static String getApiVersionTag() {
        return AppVersion.getBaseVersionName();
    }
}
