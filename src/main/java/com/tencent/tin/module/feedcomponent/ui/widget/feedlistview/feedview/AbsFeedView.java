/*
 * Abstract base for the view of one feed entry. It is a LinearLayout that is also Dismissible, and
 * each subclass must record its index in the feed list.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedview;

import android.content.Context;
import android.widget.LinearLayout;

import com.tencent.tin.lifecycle.Dismissible;

// 描述每条Feed的View
public abstract class AbsFeedView extends LinearLayout implements Dismissible {
    public AbsFeedView(Context context) {
        super(context);
    }

    public abstract void setFeedPosition(int feedPosition);
}
