/*
 * Callback for taps on a notification row's content block or cover image, given the row's feed.
 */
package com.tencent.tin.module.notification.ui.view;

import QUALEBEX.Feed;

import android.view.View;

public interface FeedClickListener {
    void onFeedClick(View view, int position, Feed data);
}
