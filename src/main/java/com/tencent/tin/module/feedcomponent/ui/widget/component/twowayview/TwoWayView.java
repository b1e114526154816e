/*
 * A RecyclerView that always ends up with a layout manager, vertical by default.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.component.twowayview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that lays its items out in a vertical list unless another layout manager is set.
 */
public class TwoWayView extends RecyclerView {

    public TwoWayView(Context context) {
        this(context, null);
    }

    public TwoWayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoWayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // RecyclerView's constructor may already have set a manager from the layoutManager XML
        // attribute; only when none was set is a vertical, non-reversed LinearLayoutManager added.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
    }
}
