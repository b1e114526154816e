/*
 * Opens the profile activity of a feed's owner, passing the owner uid, a sub-action type and the
 * serialized profile in a bundle, with the context taken from the row's root view.
 */
package com.tencent.tin.module.feedcomponent.feed.action;

import QUALEBEX.Feed;

import android.os.Bundle;

import com.tencent.tin.module.feedcomponent.feed.callback.FeedItemCallback;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedListView;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;

class ProfileAction implements FeedItemCallback<Feed> {
    final FeedListPresenter presenter;

    ProfileAction(FeedListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemAction(int position, FeedListView<Feed> feedListView, Feed feed) {
        // feed.cellOwner.profile must be non-null, since it is read here without the check that
        // openDetail makes.
        Bundle data = new Bundle();
        data.putLong("KEY_PROFILE_OWNER_UID", feed.cellOwner.profile.uid);
        data.putString("subActionType", "4");
        data.putSerializable("KEY_PROFILE_DATA", feed.cellOwner.profile);
        ProfileProxyInterface.getInstance().openProfileActivity(feedListView.getRootView().getContext(), data);
    }
}
