/*
 * Static registry for the implementation that opens the publish, preview and draft screens, from a
 * Context or a TinRedirectFragment. getInstance throws a RuntimeException until setInstance has
 * stored an implementation.
 */
package com.tencent.tin.proxy.publish;

import android.content.Context;
import android.os.Bundle;

import com.tencent.tin.base.ui.TinRedirectFragment;

public abstract class PublishProxyInterface {
    private static PublishProxyInterface instance = null;

    public static PublishProxyInterface getInstance() {
        if (instance == null) {
            throw new RuntimeException("PublishProxyInterface 没有初始化！！！");
        }
        return instance;
    }

    public static void setInstance(PublishProxyInterface inst) {
        instance = inst;
    }

    /**
     * The Bundle is passed through unchanged; its keys are defined by the implementation.
     */
    public abstract void openPublish(Context context, Bundle bundle);

    public abstract void openPublishFromPage(TinRedirectFragment fragment, Bundle bundle);

    public abstract void openPublishPreview(Context context, Bundle bundle);

    public abstract void openPublishDraft(Context context, Bundle bundle);

    public abstract void openPublishDraftFromPage(TinRedirectFragment fragment, Bundle bundle);
}
