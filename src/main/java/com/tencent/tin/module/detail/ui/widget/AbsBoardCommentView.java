/*
 * Abstract LinearLayout base for board comment views that also implements Dismissible. Each
 * constructor just passes its arguments to LinearLayout, leaving whatever Dismissible requires to
 * concrete subclasses.
 */
package com.tencent.tin.module.detail.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.tin.lifecycle.Dismissible;

public abstract class AbsBoardCommentView extends LinearLayout implements Dismissible {

    public AbsBoardCommentView(Context context) {
        super(context);
    }

    public AbsBoardCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsBoardCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
