/*
 * Opens the profile screen of the board's owner. It does nothing while the board or its profile is
 * null.
 */
package com.tencent.tin.module.detail.ui;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.proxy.profile.ProfileProxyInterface;

class ProfileClickListener2 implements View.OnClickListener {

    final BoardBatchDetailFragment fragment;

    ProfileClickListener2(BoardBatchDetailFragment boardBatchDetailFragment) {
        this.fragment = boardBatchDetailFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.board != null && this.fragment.board.profile != null) {
            // The bundle carries the owner uid, the source tag "22" under subActionType, and the
            // whole Profile object as a Serializable.
            Bundle bundle = new Bundle();
            bundle.putLong("KEY_PROFILE_OWNER_UID", this.fragment.board.profile.uid);
            bundle.putString("subActionType", "22");
            bundle.putSerializable("KEY_PROFILE_DATA", this.fragment.board.profile);
            ProfileProxyInterface.getInstance().openProfileActivity(this.fragment.getActivity(), bundle);
        }
    }
}
