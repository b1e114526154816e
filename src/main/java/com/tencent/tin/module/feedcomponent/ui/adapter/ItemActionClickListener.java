/*
 * Handles clicks on a feed item's action view. It reports a stat event for the feed's batch and
 * owner, then forwards the feed, position, item view and clicked view to the adapter's
 * itemActionListener.
 */
package com.tencent.tin.module.feedcomponent.ui.adapter;

import QUALEBEX.Feed;

import android.view.View;

import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.FeedItemView;

    class ItemActionClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View view)
        {
            StatReporter.reportCode5Zero(feed.cellBatch.batch.batchId, feed.cellOwner.profile.uid);
            // The item action listener is optional; without one, the click only reports the stat.
            if(adapter.itemActionListener != null)
                adapter.itemActionListener.onItemAction(feed, position, itemView, view);
        }

        final FeedAdapter adapter;
        final Feed feed;
        final int position;
        final FeedItemView itemView;

        ItemActionClickListener(FeedAdapter feedadapter, Feed feed1, int i, FeedItemView fivItemView)
        {
            super();
            adapter = feedadapter;
            feed = feed1;
            position = i;
            itemView = fivItemView;
        }
    }
