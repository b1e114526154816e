/*
 * Adapts a tag click, reported as an index within the item's tag view, to
 * removeTagListener.onTagAction, adding the feed position, holder and feed captured at
 * construction. The clicked view itself is not passed on.
 */
package com.tencent.tin.module.feedcomponent.feed.item;

import QUALEBEX.Feed;

import android.view.View;

import com.tencent.tin.module.feedcomponent.feed.view.ItemClickListener;

class FeedItemActionListener implements ItemClickListener {

    final FeedItemView holder;
    final int position;
    final Feed feed;

    FeedItemActionListener(FeedItemView holder, int position, Feed feed) {
        this.holder = holder;
        this.position = position;
        this.feed = feed;
    }

    @Override
    public void onItemClick(int index, View view) {
        // Nothing happens if removeTagListener is null.
        if (holder.removeTagListener != null) {
            holder.removeTagListener.onTagAction(position, index, holder, feed);
        }
    }

}
