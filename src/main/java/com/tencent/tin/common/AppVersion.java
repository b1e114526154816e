/*
 * Reads the app's version code and name from the package manager once, at class load, and splits
 * the name at its last dot into a base part and a patch part. If anything fails, the code is 0 and
 * all names are null.
 */
package com.tencent.tin.common;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class AppVersion {
    static String baseVersionName;
    static String patchVersion;
    private static final int versionCode;
    private static final String versionName;

    static {
        PackageInfo pkgInfo = null;
        try {
            Context context = AppContext.getApplication();
            pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable throwable) {
        }
        versionCode = pkgInfo != null ? pkgInfo.versionCode : 0;
        versionName = pkgInfo != null ? pkgInfo.versionName : null;
        if (versionName != null) {
            // For "1.2.3" the base is "1.2" and the patch is "3". A name without a dot, such as
            // "12", is all base, with a null patch.
            int index = versionName.lastIndexOf('.');
            baseVersionName = index >= 0 ? versionName.substring(0, index) : versionName;
            patchVersion = index >= 0 ? versionName.substring(index + 1, versionName.length()) : null;
        } else {
            patchVersion = null;
            baseVersionName = null;
        }
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static String getBaseVersionName() {
        return baseVersionName;
    }
}
