/*
 * Binding hook for a view; the presenter passes the binder's own tag.
 */
package com.tencent.tin.module.feedcomponent.feed.action;

import android.view.View;

public abstract class ViewBinder {
    public Object tag;

    public abstract void bindView(View view, Object obj);
}
