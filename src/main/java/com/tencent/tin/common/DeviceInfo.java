/*
 * Builds a one-line device description from android.os.Build fields, read on each call and joined
 * with semicolons.
 */
package com.tencent.tin.common;

import android.os.Build;

/**
 * Describes the device for log mails and reports.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /**
     * e.g. "Android 14 (API 34); Pixel 7; google".
     */
    public static String getOsInfo() {
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + "); " + Build.MODEL + "; " + Build.MANUFACTURER;
    }
}
