/*
 * View binder that refreshes a row's FeedListView, stored as the view's tag, only while the row
 * overlaps the list vertically.
 */
package com.tencent.tin.module.feedcomponent.feed.action;

import android.view.View;

import com.tencent.tin.module.feedcomponent.feed.callback.FeedListView;

class FeedVisibilityHandler extends ViewBinder {
    final FeedListPresenter adapter;

    FeedVisibilityHandler(FeedListPresenter feedPresenter) {
        this.adapter = feedPresenter;
    }

    @Override
    public void bindView(View view, Object data) {
        if (view.getTag() instanceof FeedListView) {
            // For example, a row whose top is 900 is skipped when the list's bottom is 800, as is
            // any row whose bottom is 0 or less.
            if (view.getBottom() > 0 && view.getTop() < this.adapter.listView.getBottom()) {
                ((FeedListView) view.getTag()).refresh();
            }
        }
    }
}
