/*
 * Opens the favorites page for the profile owner, behind the same login gate as the fans button.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.proxy.mark.MarkProxyInterface;
import com.tencent.tin.proxy.a.SignProxyInterface;

class FavoriteClickListener implements View.OnClickListener {
    final ProfileFragment owner;

    FavoriteClickListener(ProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        Logger.debug(ProfileFragment.TAG, "点击收藏");
        // Passes when logged in or when the fragment is outside the tab host; otherwise a sign-in
        // prompt appears and nothing opens.
        if (AppContext.getAccount().isLoggedIn() || !this.owner.isInTabHost()) {
            Bundle b = new Bundle();
            b.putLong("UID", this.owner.ownerUid);
            b.putString("subActionType", "5");
            // Starts the mark page with request code 1539, passing the owner uid under UID.
            MarkProxyInterface.getInstance().reportMarkFromPage(this.owner, b, 1539);
            return;
        }
        SignProxyInterface.getInstance().signIn(this.owner.getActivity(), null, "登录之后才可以查看收藏", "5");
    }
}
