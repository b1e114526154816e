/*
 * Forwards the header grid's pull-down refresh to RefreshListener.onRefresh; the refresh-complete
 * callback does nothing.
 */
package com.tencent.tin.module.feedcomponent.label_poly.ui.impl;

import com.tencent.component.widget.OnRefreshListener;
import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.tin.module.feedcomponent.label_poly.ui.RefreshListener;
import com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.HeaderGridView;

class RefreshHeaderListener implements OnRefreshListener<HeaderGridView> {
    final LabelPolyViewImpl owner;
    final RefreshListener listener;

    RefreshHeaderListener(LabelPolyViewImpl labelPolyViewImpl, RefreshListener refreshListener) {
        this.owner = labelPolyViewImpl;
        this.listener = refreshListener;
    }

    @Override
    public void onRefresh(PullToRefreshBase<HeaderGridView> pullToRefreshBase) {
        // The PullToRefreshBase argument is not passed on; the listener only learns that a refresh
        // began.
        this.listener.onRefresh();
    }

    @Override
    public void onRefreshComplete(PullToRefreshBase<HeaderGridView> pullToRefreshBase) {
    }
}
