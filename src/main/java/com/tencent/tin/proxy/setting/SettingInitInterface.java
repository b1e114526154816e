/*
 * Static registry for the implementation that starts settings from a TinRedirectFragment with a
 * request code. getInstance throws a RuntimeException until setInstance has stored one.
 */
package com.tencent.tin.proxy.setting;

import com.tencent.tin.base.ui.TinRedirectFragment;

public abstract class SettingInitInterface {
    private static SettingInitInterface instance = null;


    public static void setInstance(SettingInitInterface inst) {
        instance = inst;
    }

    public static SettingInitInterface getInstance() {
        if (instance == null) {
            throw new RuntimeException("Ext SettingInitInterface 没有初始化！！！");
        }
        return instance;
    }

    public abstract void initSettings(TinRedirectFragment fragment, int requestCode);
}
