/*
 * Handles the upload button by logging the tap and opening the publish draft page from the profile
 * fragment with subActionType "5", the same action as the create-board listener.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.proxy.publish.PublishProxyInterface;

class UploadClickListener implements View.OnClickListener {
    final ProfileFragment owner;

    UploadClickListener(ProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        Logger.debug(ProfileFragment.TAG, "点击上传");
        Bundle argBundle = new Bundle();
        argBundle.putString("subActionType", "5");
        PublishProxyInterface.getInstance().openPublishDraftFromPage(this.owner, argBundle);
    }
}
