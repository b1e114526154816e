/*
 * Handles a feed's share button. Without a connected network it shows a toast. Otherwise it stores
 * the feed's share info and the feed itself on the adapter, builds the share popup on first use,
 * and toggles the popup open or closed. A stat event is reported in both cases.
 */
package com.tencent.tin.module.feedcomponent.ui.adapter;

import QUALEBEX.Feed;

import android.content.Context;
import android.net.NetworkInfo;
import android.view.View;

import com.tencent.component.network.utils.NetworkUtils;
import com.tencent.component.utils.ToastUtil;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.StatReporter;

    class ShareClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View view)
        {
            Object obj = NetworkUtils.getNetworkInfo(AppContext.getApplication());
            if(obj == null || !((NetworkInfo) (obj)).isConnected())
            {
                ToastUtil.show((Context)adapter.context, "\u5F53\u524D\u7F51\u7EDC\u4E0D\u53EF\u7528");
            } else
            {
                // shareInfo and currentFeed are set before the popup shows, so the share actions
                // and the result listeners read this feed.
                adapter.shareInfo = feed.cellBatch.share;
                if(adapter.sharePopup == null)
                {
                    // The popup is created and set up once, then reused on later clicks.
                    adapter.createSharePopup();
                    adapter.setupSharePopup();
                }
                adapter.currentFeed = feed;
                if(adapter.sharePopup.isShowing())
                {
                    adapter.sharePopup.dismiss();
                } else
                {
                    adapter.sharePopup.show();
                }
            }
            StatReporter.reportCode5Zero(feed.cellBatch.batch.batchId, feed.cellOwner.profile.uid);
        }

        final FeedAdapter adapter;
        final Feed feed;

        ShareClickListener(FeedAdapter feedadapter, Feed feed1)
        {
            super();
            adapter = feedadapter;
            feed = feed1;
        }
    }
