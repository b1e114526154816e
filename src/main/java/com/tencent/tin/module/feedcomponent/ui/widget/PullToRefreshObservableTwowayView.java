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
public class PullToRefreshObservableTwowayView extends PullToRefreshBase<ObservableTwowayView> {

    public PullToRefreshObservableTwowayView(Context context) {
        super(context);
    }

    public PullToRefreshObservableTwowayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ObservableTwowayView createRefreshableView(Context context, AttributeSet attrs) {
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
    protected boolean isReadyForPullDown() {
        // True with no children. Otherwise true only when the adapter position of the first child is 0 and its top
        // sits exactly at the top padding; a single pixel lower gives false.
        return getRefreshableView().getChildCount() > 0
                ? getRefreshableView().getChildAdapterPosition(getRefreshableView().getChildAt(0)) == 0
                ? getRefreshableView().getChildAt(0).getTop() == getRefreshableView().getPaddingTop()
                : false
                : true;
    }

    @Override
    protected boolean isReadyForPullUp() {
        // True with no children. Otherwise true only when the adapter position of the last child reaches the item
        // count minus 1 and that child's bottom is not below this view's bottom.
        return getRefreshableView().getChildCount() > 0
                ? getRefreshableView().getChildAdapterPosition(getRefreshableView().getChildAt(getRefreshableView().getChildCount() - 1))
                >= getRefreshableView().getAdapter().getItemCount() - 1
                ? getRefreshableView().getChildAt(getRefreshableView().getChildCount() - 1).getBottom()
                <= getRefreshableView().getBottom() : false
                : true;
    }
}
