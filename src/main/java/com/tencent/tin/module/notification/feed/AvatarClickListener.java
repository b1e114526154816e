/*
 * Opens the profile of a notification feed's owner when its avatar is tapped, reading that feed
 * from the fragment's shared list by row position.
 */
package com.tencent.tin.module.notification.feed;

import QUALEBEX.Feed;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.notification.ui.view.UserClickListener;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;

class AvatarClickListener implements UserClickListener {
    final NotificationFragment fragment;

    AvatarClickListener(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override
    public void onUserClick(View view, int position) {
        Logger.info(NotificationFragment.TAG, "\u70b9\u51fb\u5934\u50cf#" + position);
        // A tap only leads somewhere when the feed's common cell carries a nonzero action type;
        // with type 0 it is just logged.
        if (this.fragment.feeds.get(position).cellComm.action.type != (short) 0) {
            Bundle bundle = new Bundle();
            // The bundle carries the owner's uid, the whole profile object and the same "13"
            // sub-action code that the follow and login listeners use.
            bundle.putLong("KEY_PROFILE_OWNER_UID", this.fragment.feeds.get(position).cellOwner.profile.uid);
            bundle.putString("subActionType", "13");
            bundle.putSerializable("KEY_PROFILE_DATA", this.fragment.feeds.get(position).cellOwner.profile);
            ProfileProxyInterface.getInstance().openProfileActivity(this.fragment.getActivity(), bundle);
        }
    }
}
