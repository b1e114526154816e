/*
 * Clears the like through updateLikeState: the unlike proxy is called, hasLike becomes 0 and
 * likeNum drops by one, e.g. 5 to 4, before the header refreshes.
 */
package com.tencent.tin.module.feedcomponent.feed.action;

import QUALEBEX.Feed;

import com.tencent.tin.module.feedcomponent.feed.callback.FeedItemCallback;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedListView;

class UnlikeAction implements FeedItemCallback<Feed> {
    final FeedListPresenter presenter;

    UnlikeAction(FeedListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemAction(int position, FeedListView<Feed> feedListView, Feed feed) {
        this.presenter.updateLikeState(feedListView, feed, false, false);
    }
}
