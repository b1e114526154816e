/*
 * Share-result listener for QQ. On completion it reports a statistic with the feed's batch id and
 * owner uid, then logs success. An error is logged with the UiError text, and a cancel does
 * nothing.
 */
package com.tencent.tin.module.feedcomponent.feed.action;

import QUALEBEX.Feed;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.common.util.log.Logger;

class QqShareListener implements IUiListener {
    final FeedListPresenter adapter;
    final Feed feed;

    QqShareListener(FeedListPresenter feedPresenter, Feed feed) {
        this.adapter = feedPresenter;
        this.feed = feed;
    }

    @Override
    public void onComplete(Object response) {
        // Needs cellBatch.batch and cellOwner.profile to be set on the feed held here.
        StatReporter.reportCode513Three(this.feed.cellBatch.batch.batchId, this.feed.cellOwner.profile.uid);
        Logger.info(FeedListPresenter.TAG, "share qq suc");
    }

    @Override
    public void onError(UiError e) {
        Logger.e(FeedListPresenter.TAG, "share qq failed, err: " + e.toString());
    }

    @Override
    public void onCancel() {
    }
}
