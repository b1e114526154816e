/*
 * Works like a plain like through updateLikeState, but with reserve true, so the bundle sent to
 * the like proxy carries "reserves" as "1" instead of "0".
 */
package com.tencent.tin.module.feedcomponent.feed.action;

import QUALEBEX.Feed;

import com.tencent.tin.module.feedcomponent.feed.callback.FeedItemCallback;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedListView;

class LikeReservedAction implements FeedItemCallback<Feed> {
    final FeedListPresenter presenter;

    LikeReservedAction(FeedListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemAction(int position, FeedListView<Feed> feedListView, Feed feed) {
        this.presenter.updateLikeState(feedListView, feed, true, true);
    }
}
