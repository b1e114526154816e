/*
 * Opens a profile screen for the Profile held in the clicked view's tag, using the same Bundle
 * keys and fixed subActionType as ProfileClickListener3.
 */
package com.tencent.tin.module.detail.ui;

import QUALEBEX.Profile;

import com.tencent.tin.proxy.profile.ProfileProxyInterface;

import android.os.Bundle;
import android.view.View;

class ProfileTagClickListener implements View.OnClickListener {
    final BoardBatchDetailFragment fragment;

    ProfileTagClickListener(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // v must be non-null, since getTag is called on it directly; a tag that is null opens
        // nothing.
        Profile profile = (Profile) v.getTag();
        if (profile != null) {
            Bundle args = new Bundle();
            args.putLong("KEY_PROFILE_OWNER_UID", profile.uid);
            args.putString("subActionType", "22");
            args.putSerializable("KEY_PROFILE_DATA", profile);
            ProfileProxyInterface.getInstance().openProfileActivity(this.fragment.getHostActivity(), args);
        }
    }
}
