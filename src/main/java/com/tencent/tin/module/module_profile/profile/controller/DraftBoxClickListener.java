/*
 * Click handler that opens the external photo selector for a result, from the hosting fragment's
 * activity, with the bundle tagged subActionType "5".
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.proxy.photoselect.ExtPhotoSelectorProxyInterface;

class DraftBoxClickListener implements View.OnClickListener {
    final ProfileFragment profileActivity;

    DraftBoxClickListener(ProfileFragment profileActivity) {
        this.profileActivity = profileActivity;
    }

    public void onClick(View v) {
        Logger.info(ProfileFragment.TAG, "点击草稿箱");

        Bundle dataBundle = new Bundle();

        dataBundle.putString("subActionType", "5");
        // The proxy receives the fragment's activity, so a null activity (fragment detached) is
        // passed through as is.
        ExtPhotoSelectorProxyInterface.getInstance().openSelectorForResult(profileActivity.getActivity(),dataBundle,0);
    }

}
