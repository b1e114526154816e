/*
 * Static holder for an implementation that reports marks and events. getInstance throws a
 * RuntimeException until setInstance has stored an implementation, and setInstance(null) puts it
 * back in that state. A mark report can start from a Context or from a TinRedirectFragment with a
 * request code.
 */
package com.tencent.tin.proxy.mark;

import android.content.Context;
import android.os.Bundle;

import com.tencent.tin.base.ui.TinRedirectFragment;

public abstract class MarkProxyInterface {
    private static MarkProxyInterface instance = null;

    public static MarkProxyInterface getInstance() {
        if (instance == null) {
            throw new RuntimeException("MarkProxyInterface 没有初始化！！！");
        }
        return instance;
    }

    public static void setInstance(MarkProxyInterface inst) {
        instance = inst;
    }

    public abstract void reportMark(Context context, Bundle bundle);

    public abstract void reportMarkFromPage(TinRedirectFragment fragment, Bundle bundle, int requestCode);

    public abstract void reportEvent(String eventTag, long eventValue, String st, Bundle bundle, Object callback);

    /**
     * Takes the same parameters as reportEvent; the implementation decides how it differs.
     */
    public abstract void reportEventAsync(String eventTag, long eventValue, String st, Bundle bundle, Object callback);
}
