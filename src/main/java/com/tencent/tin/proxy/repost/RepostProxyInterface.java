/*
 * Static registry for a repost handler that takes story and feed ids, title, content URL, location
 * and extra Bundle values. getInstance throws a RuntimeException until setInstance has run.
 */
package com.tencent.tin.proxy.repost;

import android.os.Bundle;

public abstract class RepostProxyInterface {
    private static RepostProxyInterface instance = null;

    public static RepostProxyInterface getInstance() {
        if (instance == null) {
            throw new RuntimeException("Ext RepostProxyInterface 没有初始化！！！");
        }
        return instance;
    }

    public static void setInstance(RepostProxyInterface inst) {
        instance = inst;
    }

    public abstract void repost(long storyId, String title, long feedsId, String contentUrl, String loc, Bundle extParams);
}
