/*
 * Marks the feed as liked through updateLikeState with reserve false: the like proxy is called,
 * hasLike becomes 1, likeNum rises by one and the row header refreshes.
 */
package com.tencent.tin.module.feedcomponent.feed.action;

import QUALEBEX.Feed;

import com.tencent.tin.module.feedcomponent.feed.callback.FeedItemCallback;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedListView;

class LikeFeedAction implements FeedItemCallback<Feed> {
    final FeedListPresenter presenter;

    LikeFeedAction(FeedListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemAction(int position, FeedListView<Feed> feedListView, Feed feed) {
        this.presenter.updateLikeState(feedListView, feed, true, false);
    }
}
