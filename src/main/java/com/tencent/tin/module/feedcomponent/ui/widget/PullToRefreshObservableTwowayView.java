package com.tencent.tin.module.feedcomponent.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.tin.module.feedcomponent.FeedComponentIds;

/**
 * Pull-to-refresh wrapper whose refreshable view is an ObservableTwowayView, so scroll callbacks
 * can be attached to it.
 */
public class PullToRefreshObservableTwowayView extends PullToRefreshBase {

    public PullToRefreshObservableTwowayView(Context context) {
        super(context);
    }

    public PullToRefreshObservableTwowayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View a(Context context, AttributeSet attrs) {
        return createObservableView(context, attrs);
    }

    protected ObservableTwowayView createObservableView(Context context, AttributeSet attrs) {
        ObservableTwowayView view = new ObservableTwowayView(context, attrs);
        // A fixed id lets the view be found by id, and the framework only saves view state for
        // views that have an id.
        view.setId(FeedComponentIds.recyclerview);
        return view;
    }

    @Override
    protected boolean a() {
        // True with no children. Otherwise true only when c of the first child is 0 and its top
        // sits exactly at the top padding; a single pixel lower gives false.
        return ((ObservableTwowayView) b_3).getChildCount() > 0
                ? ((ObservableTwowayView) b_3).c(((ObservableTwowayView) b_3).getChildAt(0)) == 0
                ? ((ObservableTwowayView) b_3).getChildAt(0).getTop() == ((ObservableTwowayView) b_3).getPaddingTop()
                : false
                : true;
    }

    @Override
    protected boolean b() {
        // True only when c of the last child reaches the adapter's a() minus 1 and that child's
        // bottom is not below this view's bottom.
        return ((ObservableTwowayView) b_3).c(((ObservableTwowayView) b_3).getChildAt(((ObservableTwowayView) b_3).getChildCount() - 1))
                >= ((ObservableTwowayView) b_3).getAdapter().a() - 1
                ? ((ObservableTwowayView) b_3).getChildAt(((ObservableTwowayView) b_3).getChildCount() - 1).getBottom()
                <= ((ObservableTwowayView) b_3).getBottom() : false;
    }
}
