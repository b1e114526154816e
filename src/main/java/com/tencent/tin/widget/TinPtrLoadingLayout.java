/*
 * TinPullToRefreshGridView creates one for each mode it asks for. Each onPull value goes first to
 * the base indicator and then to the listener last given to setOnPullDownListener.
 */
package com.tencent.tin.widget;

import android.content.Context;

import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.component.widget.internal.AbsLoadingLayout;

/**
 * The app's pull-to-refresh header: besides the base layout's indicator it tells a ValueListener
 * how far it is pulled (the pulled height over the header height), e.g. for parallax covers.
 */
public class TinPtrLoadingLayout extends AbsLoadingLayout
{
    private final PullToRefreshBase.Mode mode;
    private ValueListener pullDownListener;

    public TinPtrLoadingLayout(Context context, PullToRefreshBase.Mode mode)
    {
        super(context);
        this.mode = mode;
    }

    public PullToRefreshBase.Mode getMode()
    {
        return mode;
    }

    public void setOnPullDownListener(ValueListener listener)
    {
        this.pullDownListener = listener;
    }

    @Override
    public void onPull(float scaleOfLayout)
    {
        super.onPull(scaleOfLayout);
        // With no listener set, only the base indicator moves; the value is passed on as is, e.g.
        // 0.5 at half the header height.
        if (pullDownListener != null)
            pullDownListener.onValueChanged(scaleOfLayout);
    }
}
