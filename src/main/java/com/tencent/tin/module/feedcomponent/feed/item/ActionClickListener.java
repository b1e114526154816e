/*
 * Forwards a click to the holder's itemListener as onItemAction(position, holder, feed), using the
 * position and feed captured at construction; when itemListener is null the click does nothing.
 */
package com.tencent.tin.module.feedcomponent.feed.item;

import QUALEBEX.Feed;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final FeedItemView holder;
    final int position;
    final Feed feed;

    ActionClickListener(FeedItemView holder, int position, Feed feed) {
        this.holder = holder;
        this.position = position;
        this.feed = feed;
    }

    @Override
    public void onClick(View v) {
        if (holder.itemListener != null) {
            holder.itemListener.onItemAction(position, holder, feed);
        }
    }
}
