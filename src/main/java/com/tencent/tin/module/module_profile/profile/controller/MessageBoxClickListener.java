/*
 * Click handler that opens the publish screen through the publish proxy, from the hosting
 * fragment's activity, with the bundle tagged subActionType "5".
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.proxy.publish.PublishProxyInterface;

class MessageBoxClickListener implements View.OnClickListener {
    final ProfileFragment profileActivity;

    MessageBoxClickListener(ProfileFragment profileActivity) {
        this.profileActivity = profileActivity;
    }

    public void onClick(View v) {
        Logger.info(ProfileFragment.TAG, "点击发件箱");

        // A fresh bundle is built on every click and carries only the action tag.
        Bundle dataBundle = new Bundle();

        dataBundle.putString("subActionType", "5");
        PublishProxyInterface.getInstance().openPublish(profileActivity.getActivity(),dataBundle);
    }

}
