/*
 * Opens the profile screen for the Profile stored as the clicked view's tag, passing its uid, the
 * profile and two fixed extras. A view without a Profile tag does nothing.
 */
package com.tencent.tin.module.detail.ui;

import QUALEBEX.Profile;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.proxy.profile.ProfileProxyInterface;

class ProfileClickListener implements View.OnClickListener {

    final BoardBatchDetailFragment fragment;

    ProfileClickListener(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Profile profile = (Profile) view.getTag();
        if (profile != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("KEY_PROFILE_OWNER_UID", profile.uid);
            bundle.putString("subActionType", "22");
            bundle.putString("reserves", "1");
            bundle.putSerializable("KEY_PROFILE_DATA", profile);
            ProfileProxyInterface.getInstance().openProfileActivity(fragment.getActivity(), bundle);
        }
    }

}
