/*
 * Abstract LinearLayout base for feed board tiles. Implementing Dismissible lets holders release a
 * tile through recycle without knowing its concrete class. The constructors only forward to
 * LinearLayout.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.tin.lifecycle.Dismissible;

public abstract class AbsFeedBoardView extends LinearLayout implements Dismissible {

    public AbsFeedBoardView(Context context) {
        super(context);
    }

    public AbsFeedBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsFeedBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
