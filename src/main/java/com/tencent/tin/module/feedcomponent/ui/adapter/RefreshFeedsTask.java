/*
 * Replaces the adapter's feed list with a new one, notifies the adapter, and may mark the
 * image-switch tip for display.
 */
package com.tencent.tin.module.feedcomponent.ui.adapter;

import QUALEBEX.Feed;

import com.tencent.tin.common.AppContext;

import java.util.ArrayList;

    class RefreshFeedsTask
        implements Runnable
    {

        @Override
        public void run()
        {
            // The list is created if absent, or else cleared and refilled in place; a null input
            // leaves the adapter with an empty list.
            if(adapter.feeds == null)
                adapter.feeds = new ArrayList();
            else
                adapter.feeds.clear();
            if(feeds != null)
                adapter.feeds.addAll(feeds);
            adapter.notifyDataSetChanged();
            // Flag the image-switch tip when it has not been shown yet and the first feed has several photos
            if(!AppContext.getPreferences().getSharedPreferences().getBoolean("nood.tip.swithcimage", false) && feeds != null && feeds.size() > 0)
            {
                Feed feed = (Feed)feeds.get(0);
                // Only the first feed is checked, and a photoNum of 2 or more sets
                // showImageSwitchTip; nothing here clears that flag again.
                if(feed.cellBatch.batch.photoNum > 1)
                    adapter.showImageSwitchTip = true;
            }
        }

        final FeedAdapter adapter;
        final ArrayList feeds;

        RefreshFeedsTask(FeedAdapter feedadapter, ArrayList arraylist)
        {
            super();
            adapter = feedadapter;
            feeds = arraylist;
        }
    }
