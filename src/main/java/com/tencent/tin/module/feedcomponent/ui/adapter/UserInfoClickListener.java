/*
 * Opens the owner's profile screen from a feed's user info area. It builds the same bundle as
 * ProfileClickListener (owner uid, fixed sub-action type, serialized profile) and passes it with
 * the adapter's context to ProfileProxyInterface.
 */
package com.tencent.tin.module.feedcomponent.ui.adapter;

import QUALEBEX.Feed;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.proxy.profile.ProfileProxyInterface;

    class UserInfoClickListener
        implements View.OnClickListener
    {

        @Override
        public void onClick(View view)
        {
            Bundle bundle = new Bundle();
            // Requires a non-null owner profile, because its uid is read directly.
            bundle.putLong("KEY_PROFILE_OWNER_UID", feed.cellOwner.profile.uid);
            bundle.putString("subActionType", "4");
            bundle.putSerializable("KEY_PROFILE_DATA", feed.cellOwner.profile);
            ProfileProxyInterface.getInstance().openProfileActivity(adapter.context, bundle);
        }

        final FeedAdapter adapter;
        final Feed feed;

        UserInfoClickListener(FeedAdapter feedadapter, Feed feed1)
        {
            super();
            adapter = feedadapter;
            feed = feed1;
        }
    }
