/*
 * Passes a tap on a notification's feed content to the fragment's static dispatcher after logging
 * the row; the view supplies the feed itself, so no lookup by position happens here.
 */
package com.tencent.tin.module.notification.feed;

import QUALEBEX.Feed;

import android.view.View;

import com.tencent.tin.common.util.log.Logger;

class FeedClickListener implements com.tencent.tin.module.notification.ui.view.FeedClickListener {
    final NotificationFragment fragment;

    FeedClickListener(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override
    public void onFeedClick(View view, int position, Feed feed) {
        Logger.info(NotificationFragment.TAG, "\u70b9\u51fbFEED#" + position);
        NotificationFragment.dispatchFeedClick(this.fragment, feed);
    }
}
