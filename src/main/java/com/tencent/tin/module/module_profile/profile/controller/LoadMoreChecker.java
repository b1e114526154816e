/*
 * Decides whether a load-more gesture on the grid may go ahead, using the fragment's refresh flag
 * and its per-key hasMore map.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import com.tencent.tin.module.module_profile.profile.request.GetProfileRequest;
import com.tencent.tin.widget.LoadMoreCallback;
import com.tencent.tin.widget.TinPullToRefreshGridView;

class LoadMoreChecker implements LoadMoreCallback {
    final ProfileFragment owner;

    LoadMoreChecker(ProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean onLoadMore(TinPullToRefreshGridView pullToRefreshBase, TinPullToRefreshGridView.EventSource eventSource) {
        // No load-more while a refresh is running.
        if (this.owner.isRefreshing) {
            return false;
        }
        String profileCacheKey = GetProfileRequest.profileCacheKey(this.owner.ownerUid, this.owner.currentTag);
        // A key with no hasMoreMap entry counts as having more, so the first scroll on a new tag
        // is allowed; a stored false stops it and marks the footer complete.
        boolean hasMore = true;
        if (this.owner.hasMoreMap.containsKey(profileCacheKey)) {
            hasMore = this.owner.hasMoreMap.get(profileCacheKey).booleanValue();
        }
        if (hasMore) {
            this.owner.applyTitle();
            return true;
        }
        this.owner.profileView.setLoadMoreComplete(hasMore);
        return false;
    }

    @Override
    public void onLoadMoreComplete(TinPullToRefreshGridView pullToRefreshBase) {
    }
}
