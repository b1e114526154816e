/*
 * Maps each kind of preference file to a file name and opens it in private mode through the stored
 * context, so the same name always reaches the same file. getGlobal, getSharedPreferences() and
 * getPreferences() all open "tin_global". The named, user and account methods build their names by
 * concatenation, so a null id gives a name ending in "null".
 */
package com.tencent.tin.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preference files: one global file, one per user (account id or uin) and named ones.
 */
public class AppPreferences {
    private static final String GLOBAL_NAME = "tin_global";
    private final Context context;

    AppPreferences(Context context) {
        this.context = context;
    }

    public SharedPreferences getGlobal() {
        return context.getSharedPreferences(GLOBAL_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return getGlobal();
    }

    public SharedPreferences getPreferences() {
        return getGlobal();
    }

    /**
     * One file per name and module, e.g. ("10001SEARCH_HISTORY", "SEARCH_HISTORY").
     */
    public SharedPreferences getSharedPreferences(String name, String module) {
        return getNamedPreferences(name, module);
    }

    public SharedPreferences getNamedPreferences(String name, String module) {
        // The module comes first: ("10001SEARCH_HISTORY", "SEARCH_HISTORY") opens
        // "SEARCH_HISTORY_10001SEARCH_HISTORY".
        return context.getSharedPreferences(module + "_" + name, Context.MODE_PRIVATE);
    }

    public SharedPreferences getUserPreferences(String userId) {
        return context.getSharedPreferences("user_" + userId, Context.MODE_PRIVATE);
    }

    public SharedPreferences getAccountPreferences(String accountId) {
        return context.getSharedPreferences("account_" + accountId, Context.MODE_PRIVATE);
    }
}
