/*
 * Base page for the album screen: each hook is empty or returns null or 0, so the activity can
 * call any of them on any page.
 */
package com.tencent.tin.module.photo_selector.controller;

import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.module.photo_selector.model.BucketInfo;

public abstract class LocalAlbumPage
extends TinRedirectFragment {
    public void onRefresh() {
    }

    public void setBucket(BucketInfo bucketInfo) {
    }

    public BucketInfo onTabSelected() {
        return null;
    }

    public int getScrollPosition() {
        return 0;
    }

    public void checkRequestCode(int n10) {
    }
}
