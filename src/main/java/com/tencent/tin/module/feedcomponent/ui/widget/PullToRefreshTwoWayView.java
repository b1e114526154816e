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
public class PullToRefreshTwoWayView extends PullToRefreshBase<TwoWayView> {

    public PullToRefreshTwoWayView(Context context) {
        super(context);
    }

    public PullToRefreshTwoWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected TwoWayView createRefreshableView(Context context, AttributeSet attrs) {
        return createTwoWayView(context, attrs);
    }

    protected TwoWayView createTwoWayView(Context context, AttributeSet attrs) {
        // Always builds an ObservableTwowayView, even though callers only see a TwoWayView.
        TwoWayView view = new ObservableTwowayView(context, attrs);
        view.setId(FeedComponentIds.recyclerview);
        return view;
    }

    @Override
    protected boolean isReadyForPullDown() {
        // True with no children. Otherwise true only when the adapter position of the first child is 0 and its top
        // equals the top padding.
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
