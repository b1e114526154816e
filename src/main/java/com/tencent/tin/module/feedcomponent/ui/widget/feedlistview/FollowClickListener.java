/*
 * Toggles following the author of the feed captured at construction. Each click calls the profile
 * proxy with true when hasFollowed is 0 and false otherwise, then flips the flag and the follow
 * icon's selected state without waiting for a result.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview;

import QUALEBEX.Feed;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.proxy.profile.ProfileProxyInterface;

class FollowClickListener implements View.OnClickListener{

    final FeedItemView owner;
    final Feed feed;

    FollowClickListener(FeedItemView owner, Feed feed){
        this.owner = owner;
        this.feed = feed;
    }

    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // feed.cellOwner.profile must be non-null; bind creates this listener for recommended
        // feeds without checking it.
        bundle.putLong("toUsrId", feed.cellOwner.profile.uid);
        bundle.putString("subActionType", "4");

        if (feed.cellOwner.profile.hasFollowed == 0) {
            ProfileProxyInterface.getInstance().openProfile(feed.cellOwner.profile.uid, true, "followUser", feed.cellOwner.profile, bundle);
            feed.cellOwner.profile.hasFollowed = 1;
            owner.followView.setSelected(true);
        } else {
            ProfileProxyInterface.getInstance().openProfile(feed.cellOwner.profile.uid, false, "followUser", feed.cellOwner.profile, bundle);
            feed.cellOwner.profile.hasFollowed = 0;
            owner.followView.setSelected(false);
        }
    }
}
