/*
 * Abstract LinearLayout base for board page views that also implements Dismissible. Each
 * constructor only passes its arguments to LinearLayout, leaving Dismissible's requirements to
 * concrete subclasses.
 */
package com.tencent.tin.module.detail.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.tin.lifecycle.Dismissible;

public abstract class AbsBoardPageView extends LinearLayout implements Dismissible {

    public AbsBoardPageView(Context context) {
        super(context);
    }

    public AbsBoardPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsBoardPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
