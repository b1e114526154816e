/*
 * Per-row holder that pairs a FeedItemView with the FeedAdapter that created the holder.
 */
package com.tencent.tin.module.feedcomponent.ui.adapter;

import com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.FeedItemView;

    class FeedViewHolder
    {

        FeedViewHolder(FeedAdapter feedadapter)
        {
            adapter = feedadapter;
        }

        FeedItemView itemView;
        final FeedAdapter adapter;
    }
