/*
 * Handles retry banner clicks by refetching the first page network-only for the fragment's current
 * userUid, which a login event may have changed.
 */
package com.tencent.tin.module.feed.list;

import android.view.View;

import com.tencent.tin.service.TinListService;

class RetryClickListener implements View.OnClickListener {
    final FeedListFragment fragment;

    RetryClickListener(FeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadFirstFeedList(fragment.userUid, TinListService.ERefreshPolicy.EnumGetNetworkOnly);
    }
}
