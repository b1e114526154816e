/*
 * Dismissible item holder that binds one value of type T together with further int, boolean and
 * Object arguments.
 */
package com.tencent.tin.module.feedcomponent.feed.callback;

import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.mvp.base.BaseItemHolder;

public interface FeedItemBinder<T> extends Dismissible, BaseItemHolder {
    void bindItem(int i, T t, boolean z, Object obj, boolean z2, int i2);
}
