/*
 * Responds to a pull-to-refresh on the explore grid. It marks the fragment as loaded and
 * refreshing, then starts a reload through applyNavigationMode.
 */
package com.tencent.tin.module.explore.ui;

import com.tencent.component.widget.OnRefreshListener;
import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.HeaderGridView;

class ExploreRefreshListener implements OnRefreshListener<HeaderGridView> {
    final ExploreClassifyFragment fragment;

    ExploreRefreshListener(ExploreClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<HeaderGridView> base) {
        // A pull made while a refresh is already running is dropped, so only one reload is in
        // flight.
        if (fragment.refreshing) {
            return;
        }

        // Both flags are set before the reload starts, so the refreshing guard is already on if
        // another pull arrives during it.
        fragment.loaded = true;
        fragment.refreshing = true;
        fragment.applyNavigationMode();
    }

    @Override
    public void onRefreshComplete(PullToRefreshBase<HeaderGridView> base) {
    }
}
