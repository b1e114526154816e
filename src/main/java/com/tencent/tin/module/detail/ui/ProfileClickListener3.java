/*
 * Opens a profile screen for the Profile stored as the clicked view's tag, handing its uid, the
 * fixed subActionType "22" and the profile itself in a Bundle to ProfileProxyInterface along with
 * the fragment's host activity.
 */
package com.tencent.tin.module.detail.ui;

import QUALEBEX.Profile;

import com.tencent.tin.proxy.profile.ProfileProxyInterface;

import android.os.Bundle;
import android.view.View;

class ProfileClickListener3 implements View.OnClickListener {
    final BoardBatchDetailFragment fragment;

    ProfileClickListener3(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            // The tag must be a Profile or null; a null view or a null tag opens nothing.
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
}
