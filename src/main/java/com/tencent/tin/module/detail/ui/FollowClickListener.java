/*
 * Follow-button handler. When the board's owner profile is present and the user is signed in, it
 * flips the local follow flag. It then passes the new state to ProfileProxyInterface.openProfile,
 * along with the owner's uid, the profile and a Bundle.
 */
package com.tencent.tin.module.detail.ui;

import android.os.Bundle;
import android.view.View;

import com.tencent.component.utils.LogUtil;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;
import com.tencent.tin.proxy.a.SignProxyInterface;

class FollowClickListener implements View.OnClickListener {

    final BoardBatchDetailFragment fragment;

    FollowClickListener(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.board != null && fragment.board.profile != null) {
            if (SignProxyInterface.getInstance().signIn(fragment.getActivity(), null,
                    "\u767b\u5f55\u540e\u624d\u80fd\u8fdb\u884c\u5173\u6ce8\u64cd\u4f5c",
                    "22")) {
                // Toggles the flag, so 0 becomes 1 and 1 becomes 0; the value passed below is the
                // new state.
                fragment.board.profile.hasFollowed = (byte) (1 - fragment.board.profile.hasFollowed);
                Bundle bundle = new Bundle();
                bundle.putLong("toUsrId", fragment.board.profile.uid);
                bundle.putString("subActionType", "22");
                ProfileProxyInterface.getInstance().openProfile(fragment.board.profile.uid,
                        fragment.board.profile.hasFollowed == 1, fragment.followEventName,
                        fragment.board.profile, bundle);
            }
        } else {
            // A missing board or owner profile only writes an error log.
            LogUtil.error("BoardBatchDetailFragment", "follow param error");
        }
    }

}
