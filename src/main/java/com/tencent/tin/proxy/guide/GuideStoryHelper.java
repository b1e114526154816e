/*
 * Stores one boolean flag in the app's shared preferences. isGuideShown reads it and returns false
 * until markGuideShown has written true under the same key.
 */
package com.tencent.tin.proxy.guide;

import android.content.SharedPreferences;

import com.tencent.tin.common.AppContext;

public class GuideStoryHelper {
    private static final String HAS_GUIDE_CREATE_STRORY = "guide_create_strory.1.2";

    public static boolean isGuideShown() {
        return AppContext.getPreferences().getSharedPreferences().getBoolean(HAS_GUIDE_CREATE_STRORY, false);
    }

    public static void markGuideShown() {
        SharedPreferences preferences = AppContext.getPreferences().getSharedPreferences();
        SharedPreferences.Editor e = preferences.edit();
        e.putBoolean(HAS_GUIDE_CREATE_STRORY, true);
        // commit writes the change to storage before returning, so a later isGuideShown in any
        // process sees true.
        e.commit();
    }
}
