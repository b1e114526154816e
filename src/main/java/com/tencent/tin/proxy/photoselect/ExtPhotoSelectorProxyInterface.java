/*
 * Static registry for a second photo-selector entry point that can also receive preselected tags
 * and open for a result. It keeps its own static instance, separate from
 * PhotoSelectorProxyInterface's, so the two must be registered independently. Until setInstance
 * stores one, getInstance throws a RuntimeException.
 */
package com.tencent.tin.proxy.photoselect;

import QUALEBEX.Tag;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tin.base.ui.TinRedirectFragment;

import java.util.ArrayList;

public abstract class ExtPhotoSelectorProxyInterface {
    private static ExtPhotoSelectorProxyInterface instance = null;

    public static ExtPhotoSelectorProxyInterface getInstance() {
        if (instance == null) {
            throw new RuntimeException("PhotoSelectorProxyInterface 没有初始化！！！");
        }
        return instance;
    }

    public static void setInstance(ExtPhotoSelectorProxyInterface inst) {
        instance = inst;
    }

    /**
     * Takes a list of Tag objects; how the selector uses them is up to the implementation.
     */
    public abstract void setSelectedTags(ArrayList<Tag> arrayList);

    public abstract void openSelector(Activity activity, Bundle bundle, int requestCode);
    /**
     * Each open method pairs an Activity or TinRedirectFragment entry with a requestCode, plus a
     * Bundle of options.
     */
    public abstract void openSelectorForResult(Activity activity, Bundle bundle, int requestCode);
    public abstract void openSelectorForResultFromPage(TinRedirectFragment fragment, Bundle bundle, int requestCode);
    public abstract void openSelectorFromPage(TinRedirectFragment fragment, Bundle bundle, int requestCode);
}
