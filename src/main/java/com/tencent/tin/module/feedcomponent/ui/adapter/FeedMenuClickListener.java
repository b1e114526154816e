/*
 * Forwards the feed and list position captured at creation to FeedAdapter.showFeedMenu; nothing is
 * read from the clicked view.
 */
package com.tencent.tin.module.feedcomponent.ui.adapter;

import QUALEBEX.Feed;

import android.view.View;

    class FeedMenuClickListener
        implements android.view.View.OnClickListener
    {

        @Override
        public void onClick(View view)
        {
            adapter.showFeedMenu(feed, position);
        }

        final FeedAdapter adapter;
        final Feed feed;
        final int position;

        FeedMenuClickListener(FeedAdapter feedadapter, Feed feed1, int i)
        {
            super();
            adapter = feedadapter;
            feed = feed1;
            position = i;
        }
    }
