/*
 * Forwards a click to the holder's refreshListener with the position and feed captured at
 * construction, or does nothing when that listener is null.
 */
package com.tencent.tin.module.feedcomponent.feed.item;

import QUALEBEX.Feed;

import android.view.View;

class ShareClickListener2 implements View.OnClickListener {

    final FeedItemView holder;
    final int position;
    final Feed feed;

    ShareClickListener2(FeedItemView holder, int position, Feed feed) {
        this.holder = holder;
        this.position = position;
        this.feed = feed;
    }

    @Override
    public void onClick(View v) {
        if (holder.refreshListener != null) {
            holder.refreshListener.onItemAction(position, holder, feed);
        }
    }
}
