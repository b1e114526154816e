/*
 * Handles a tap on a notification's follow button by flipping the owner's follow flag in the
 * fragment's shared feed list. It then hands the new state to the profile proxy and updates the
 * button's selected look to match.
 */
package com.tencent.tin.module.notification.feed;

import QUALEBEX.Feed;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.notification.ui.view.NotificationItemView;
import com.tencent.tin.module.notification.ui.view.UserClickListener;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;

class FollowClickListener implements UserClickListener {
    final NotificationFragment fragment;

    FollowClickListener(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override
    public void onUserClick(View view, int position) {
        boolean followed = true;
        Logger.info(NotificationFragment.TAG, "\u70b9\u51fb\u5173\u6ce8#" + position);
        // Toggle the follow state locally before passing it on
        this.fragment.feeds.get(position).cellOwner.profile.hasFollowed = (byte) (1 - this.fragment.feeds.get(position).cellOwner.profile.hasFollowed);
        Bundle bundle = new Bundle();
        bundle.putString("subActionType", "13");
        ProfileProxyInterface instance = ProfileProxyInterface.getInstance();
        long uid = this.fragment.feeds.get(position).cellOwner.profile.uid;
        // followed starts true and becomes false for any flag other than 1, so it reports the
        // state after the toggle above.
        if (this.fragment.feeds.get(position).cellOwner.profile.hasFollowed != (byte) 1) {
            followed = false;
        }
        instance.openProfile(uid, followed, this.fragment.followSourceKey, this.fragment.feeds.get(position).cellOwner.profile, bundle);
        // Only a NotificationItemView gets restyled; other views still get the state change and
        // the proxy call.
        if (view instanceof NotificationItemView) {
            ((NotificationItemView) view).getmFeedFollow().setSelected(this.fragment.feeds.get(position).cellOwner.profile.hasFollowed == (byte) 1);
        }
    }
}
