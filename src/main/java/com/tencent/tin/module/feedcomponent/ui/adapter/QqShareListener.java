/*
 * Handles share results. On success it reports a stat event for the adapter's currentFeed and logs
 * it; on error it logs the UiError; cancel does nothing.
 */
package com.tencent.tin.module.feedcomponent.ui.adapter;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.common.util.log.Logger;

    class QqShareListener
        implements IUiListener
    {

        @Override
        public void onCancel()
        {
        }

        @Override
        public void onComplete(Object obj)
        {
            // currentFeed is read when the result arrives, so the stat goes to whichever feed
            // ShareClickListener last stored before opening the popup.
            StatReporter.reportCode513Three(adapter.currentFeed.cellBatch.batch.batchId, adapter.currentFeed.cellOwner.profile.uid);
            Logger.info(FeedAdapter.TAG, "share qq suc");
        }

        @Override
        public void onError(UiError uierror)
        {
            Logger.error(FeedAdapter.TAG, (new StringBuilder()).append("share qq failed, err: ").append(uierror.toString()).toString());
        }

        final FeedAdapter adapter;

        QqShareListener(FeedAdapter feedadapter)
        {
            super();
            adapter = feedadapter;
        }
    }
