/*
 * Chooses the callback from feed.cellOwner.profile.hasFollowed: a value of 0 calls
 * shareActionListener and any other value calls likeActionListener, each with the captured
 * position, the holder and the feed.
 */
package com.tencent.tin.module.feedcomponent.feed.item;

import QUALEBEX.Feed;

import android.view.View;

class FollowClickListener implements View.OnClickListener {

    final FeedItemView holder;
    final Feed feed;
    final int position;

    FollowClickListener(FeedItemView holder, Feed feed, int position) {
        this.holder = holder;
        this.feed = feed;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Whichever listener is chosen may be null, and then the click does nothing; the other
        // listener is not tried instead.
        if (feed.cellOwner.profile.hasFollowed == 0) {
            if (holder.shareActionListener != null) {
                holder.shareActionListener.onItemAction(position, holder, feed);
            }
        } else {
            if (holder.likeActionListener != null) {
                holder.likeActionListener.onItemAction(position, holder, feed);
            }
        }
    }
}
