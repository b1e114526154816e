/*
 * Static registry for one implementation of four Context-taking lifecycle hooks. getInstance
 * throws a RuntimeException until setInstance has stored a non-null object, and setInstance(null)
 * puts it back in that state.
 */
package com.tencent.tin.proxy.maintab;

import android.content.Context;

public abstract class MainTabProxyInterface {
    private static MainTabProxyInterface instance = null;

    public static MainTabProxyInterface getInstance() {
        if (instance == null) {
            throw new RuntimeException("Ext MainTabProxyInterface 没有初始化！！！");
        }
        return instance;
    }

    public static void setInstance(MainTabProxyInterface inst) {
        instance = inst;
    }

    public abstract void onCreate(Context context);

    public abstract void onResume(Context context);

    public abstract void onPause(Context context);

    public abstract void onDestroy(Context context);
}
