/*
 * Opens the fans list for the profile owner, or asks the user to sign in instead.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;
import com.tencent.tin.proxy.a.SignProxyInterface;

class FansClickListener implements View.OnClickListener {
    final ProfileFragment owner;

    FansClickListener(ProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        Logger.debug(ProfileFragment.TAG, "点击粉丝");
        // Logged-out users are blocked only inside the tab host: outside it the page opens either
        // way, while a logged-out user in the tab host gets a sign-in prompt with subActionType
        // "5".
        if (AppContext.getAccount().isLoggedIn() || !this.owner.isInTabHost()) {
            Bundle args = new Bundle();
            // The owner uid is passed under KEY_FANS_OWNER through the profile proxy.
            args.putLong("KEY_FANS_OWNER", this.owner.ownerUid);
            ProfileProxyInterface.getInstance().openProfileFromPage(this.owner, args);
            return;
        }
        SignProxyInterface.getInstance().signIn(this.owner.getActivity(), null, "登录之后才可以查看粉丝", "5");
    }
}
