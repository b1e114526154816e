/*
 * Static registry for the implementation that opens the photo selector. getInstance throws a
 * RuntimeException until setInstance has stored one.
 */
package com.tencent.tin.proxy.photo_selector;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tin.base.ui.TinRedirectFragment;

public abstract class PhotoSelectorProxyInterface {
    private static PhotoSelectorProxyInterface instance = null;

    public static PhotoSelectorProxyInterface getInstance() {
        if (instance == null) {
            throw new RuntimeException("PhotoSelectorProxyInterface 没有初始化！！！");
        }
        return instance;
    }

    public static void setInstance(PhotoSelectorProxyInterface inst) {
        instance = inst;
    }

    /**
     * Opens from an Activity or from a TinRedirectFragment. The Bundle carries the
     * PhotoSelectorConstants keys, and requestCode identifies the result.
     */
    public abstract void openSelector(Activity activity, Bundle bundle, int requestCode);
    public abstract void openSelectorFromPage(TinRedirectFragment fragment, Bundle bundle, int requestCode);
}
