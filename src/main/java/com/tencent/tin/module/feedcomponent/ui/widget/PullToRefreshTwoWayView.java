package com.tencent.tin.module.feedcomponent.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.module.feedcomponent.ui.widget.component.twowayview.TwoWayView;

/**
 * Same checks as the observable variant, typed against TwoWayView, so any TwoWayView returned by
 * createTwoWayView works.
 */
public class PullToRefreshTwoWayView extends PullToRefreshBase {

    public PullToRefreshTwoWayView(Context context) {
        super(context);
    }

    public PullToRefreshTwoWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View a(Context context, AttributeSet attrs) {
        return createTwoWayView(context, attrs);
    }

    protected TwoWayView createTwoWayView(Context context, AttributeSet attrs) {
        // Always builds an ObservableTwowayView, even though callers only see a TwoWayView.
        TwoWayView view = new ObservableTwowayView(context, attrs);
        view.setId(FeedComponentIds.recyclerview);
        return view;
    }

    @Override
    protected boolean a() {
        // True with no children. Otherwise true only when c of the first child is 0 and its top
        // equals the top padding.
        return ((TwoWayView) b_3).getChildCount() > 0
                ? ((TwoWayView) b_3).c(((TwoWayView) b_3).getChildAt(0)) == 0
                ? ((TwoWayView) b_3).getChildAt(0).getTop() == ((TwoWayView) b_3).getPaddingTop()
                : false
                : true;
    }

    @Override
    protected boolean b() {
        // True only when c of the last child reaches the adapter's a() minus 1 and that child's
        // bottom is not below this view's bottom.
        return ((TwoWayView) b_3).c(((TwoWayView) b_3).getChildAt(((TwoWayView) b_3).getChildCount() - 1))
                >= ((TwoWayView) b_3).getAdapter().a() - 1
                ? ((TwoWayView) b_3).getChildAt(((TwoWayView) b_3).getChildCount() - 1).getBottom()
                <= ((TwoWayView) b_3).getBottom() : false;
    }

}
