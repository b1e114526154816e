package com.tencent.tin.proxy.profile;

import QUALEBEX.Profile;

import android.content.Context;
import android.os.Bundle;

import com.tencent.tin.base.ui.TinRedirectFragment;

/**
 * Static registry for the implementation that opens user profiles, from a Context, from a
 * TinRedirectFragment, or with a user id and Profile data. getInstance throws a RuntimeException
 * until setInstance has stored one, so the implementation must be registered before any open call.
 */
public abstract class ProfileProxyInterface {
    private static ProfileProxyInterface instance = null;

    public static ProfileProxyInterface getInstance() {
        if (instance == null) {
            throw new RuntimeException("ProfileProxyInterface 没有初始化！！！");
        }
        return instance;
    }

    public static void setInstance(ProfileProxyInterface inst) {
        instance = inst;
    }

    public abstract void openProfileActivity(Context context, Bundle bundle);

    public abstract void openProfileActivityForResult(Context context, Bundle bundle, int requestCode);

    /**
     * Takes the user id, a notification flag, a string of data, a Profile object and extra Bundle
     * values; what each one changes is up to the implementation.
     */
    public abstract void openProfile(long userId, boolean isNotification, String bdlData, Profile profile, Bundle bundle);

    public abstract void openProfileFromPage(TinRedirectFragment fragment, Bundle bundle);

    public abstract void openProfileFromPageForResult(TinRedirectFragment fragment, Bundle bundle, int requestCode);

    /**
     * Like openProfileFromPage, but takes no user in its parameters.
     */
    public abstract void openOwnProfileFromPage(TinRedirectFragment fragment, Bundle bundle);
}
