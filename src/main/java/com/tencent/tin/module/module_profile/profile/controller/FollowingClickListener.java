/*
 * Opens the following list from a profile page when the viewer may see it, and asks the viewer to
 * sign in otherwise.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;
import com.tencent.tin.proxy.a.SignProxyInterface;

class FollowingClickListener implements View.OnClickListener {
    final ProfileFragment owner;

    FollowingClickListener(ProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        Logger.debug(ProfileFragment.TAG, "点击关注");
        // Same login gate as FansClickListener. The owner uid is passed under KEY_FOLLOW_OWNER.
        if (AppContext.getAccount().isLoggedIn() || !this.owner.isInTabHost()) {
            Bundle args = new Bundle();
            args.putLong("KEY_FOLLOW_OWNER", this.owner.ownerUid);
            ProfileProxyInterface.getInstance().openOwnProfileFromPage(this.owner, args);
        } else {
            // Sign-in is started from the fragment's activity, with null as the second argument
            // and "5" as the last.
            SignProxyInterface.getInstance().signIn(this.owner.getActivity(), null, "登录之后才可以查看关注", "5");
        }
    }
}
