/*
 * Handles share results like the other share listener, with its own stat code and log text.
 * Success reports for the adapter's currentFeed and logs, errors log the UiError, and cancel does
 * nothing.
 */
package com.tencent.tin.module.feedcomponent.ui.adapter;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.common.util.log.Logger;

    class QzoneShareListener
        implements IUiListener
    {

        @Override
        public void onCancel()
        {
        }

        @Override
        public void onComplete(Object obj)
        {
            // currentFeed is read when the result arrives, not captured when the share began.
            StatReporter.reportCode513Four(adapter.currentFeed.cellBatch.batch.batchId, adapter.currentFeed.cellOwner.profile.uid);
            Logger.info(FeedAdapter.TAG, "share qzone suc");
        }

        @Override
        public void onError(UiError uierror)
        {
            Logger.error(FeedAdapter.TAG, (new StringBuilder()).append("share qzone failed, err: ").append(uierror.toString()).toString());
        }

        final FeedAdapter adapter;

        QzoneShareListener(FeedAdapter feedadapter)
        {
            super();
            adapter = feedadapter;
        }
    }
