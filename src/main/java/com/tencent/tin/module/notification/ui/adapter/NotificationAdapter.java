/*
 * Adapts the notification feed list to list rows. Each getView reuses or creates a
 * NotificationItemView, binds the feed at that position and attaches whichever click listeners
 * have been set. setFeeds replaces the adapter's own list and appendFeeds extends it, and both
 * redraw the list.
 */
package com.tencent.tin.module.notification.ui.adapter;

import QUALEBEX.Feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.notification.ui.view.FeedClickListener;
import com.tencent.tin.module.notification.ui.view.NotificationItemView;
import com.tencent.tin.module.notification.ui.view.NotificationItemViewFactory;
import com.tencent.tin.module.notification.ui.view.UserClickListener;

import java.util.ArrayList;

public class NotificationAdapter extends BaseAdapter {
    private static final String TAG = NotificationAdapter.class.getSimpleName();
    private UserClickListener avatarListener;
    private ArrayList<Feed> feeds;
    private FeedClickListener feedListener;
    private UserClickListener followListener;

    @Override
    public int getCount() {
        // Before the first setFeeds or appendFeeds the list is null, so no rows are shown.
        if (this.feeds != null) {
            return this.feeds.size();
        }
        Logger.debug(TAG, "NotificationAdapter count:data is null");
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return this.feeds != null ? this.feeds.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id can point to a different feed after setFeeds.
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        NotificationItemView notificationItemView = null;
        // A recycled view of any other type is ignored, and a fresh item view is built instead.
        if (view instanceof NotificationItemView) {
            notificationItemView = (NotificationItemView) view;
        }
        if (notificationItemView == null) {
            notificationItemView = NotificationItemViewFactory.create(viewGroup.getContext());
        }
        // Position and data are set on every bind because a recycled view may last have shown
        // another row.
        notificationItemView.setPosition(position);
        notificationItemView.setNotificationData(this.feeds.get(position));
        // A listener that was never set leaves a recycled view with the one from its earlier bind.
        if (this.avatarListener != null) {
            notificationItemView.setAvatarClickListener(this.avatarListener);
        }
        if (this.followListener != null) {
            notificationItemView.setFollowClickListener(this.followListener);
        }
        if (this.feedListener != null) {
            notificationItemView.setFeedItemClickListener(this.feedListener);
        }
        return notificationItemView;
    }

    public void setAvatarClickListener(UserClickListener userClickListener) {
        this.avatarListener = userClickListener;
    }

    public void setFollowClickListener(UserClickListener userClickListener) {
        this.followListener = userClickListener;
    }

    public void setFeedClickListener(FeedClickListener feedClickListener) {
        this.feedListener = feedClickListener;
    }

    public void setFeeds(ArrayList<Feed> arrayList) {
        // The list is created on first use and cleared after that, so the caller's list is copied
        // and later changes to it do not reach the rows.
        if (this.feeds == null) {
            this.feeds = new ArrayList<>();
        } else {
            this.feeds.clear();
        }
        this.feeds.addAll(arrayList);
        notifyDataSetChanged();
    }

    public void appendFeeds(ArrayList<Feed> arrayList) {
        if (this.feeds == null) {
            this.feeds = new ArrayList<>();
        }
        // With 20 rows, appending 10 puts the new feeds at positions 20 to 29, and earlier rows
        // keep their positions.
        this.feeds.addAll(arrayList);
        notifyDataSetChanged();
    }
}
