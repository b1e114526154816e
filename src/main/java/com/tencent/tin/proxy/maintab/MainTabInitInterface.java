/*
 * Holds one static implementation that supplies three Class objects. setInstance stores it, and
 * getInstance returns it or throws a RuntimeException while none is stored.
 */
package com.tencent.tin.proxy.maintab;

public abstract class MainTabInitInterface {
    /**
     * A plain static field with no synchronization, so setInstance must run before the first
     * getInstance.
     */
    private static MainTabInitInterface instance = null;

    public static MainTabInitInterface getInstance() {
        if (instance == null) {
            throw new RuntimeException("Ext MainTabInitInterface 没有初始化！！！");
        }
        return instance;
    }

    public static void setInstance(MainTabInitInterface inst) {
        instance = inst;
    }

    public abstract Class<?> getMainActivityClass();

    public abstract Class<?> getSettingClass();

    public abstract Class<?> getTabFragmentClass();
}
