/*
 * Abstract binder that subclasses implement to fill a view from an object.
 */
package com.tencent.tin.module.feedcomponent.ui.adapter;

import android.view.View;

public abstract class FeedBinder
{

    public FeedBinder()
    {
    }

    public abstract void bind(View view, Object obj);

    public Object data;
}
