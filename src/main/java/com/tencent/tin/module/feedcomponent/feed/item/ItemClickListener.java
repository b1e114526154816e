/*
 * Forwards a click to the holder's commentActionListener with the position and feed captured when
 * this listener was made; a null listener makes the click do nothing.
 */
package com.tencent.tin.module.feedcomponent.feed.item;

import QUALEBEX.Feed;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final FeedItemView holder;
    final int position;
    final Feed feed;

    ItemClickListener(FeedItemView holder, int position, Feed feed) {
        this.holder = holder;
        this.position = position;
        this.feed = feed;
    }

    @Override
    public void onClick(View v) {
        if (holder.commentActionListener != null) {
            holder.commentActionListener.onItemAction(position, holder, feed);
        }
    }
}
