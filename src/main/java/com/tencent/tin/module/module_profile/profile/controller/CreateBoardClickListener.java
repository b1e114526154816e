/*
 * Handles a tap on the create-board control by logging it and opening the publish draft page from
 * the profile fragment, with subActionType "5" in the argument bundle.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.proxy.publish.PublishProxyInterface;

class CreateBoardClickListener implements View.OnClickListener {
    final ProfileFragment owner;

    CreateBoardClickListener(ProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        Logger.debug(ProfileFragment.TAG, "点击创建画报");
        Bundle argBundle = new Bundle();
        argBundle.putString("subActionType", "5");
        PublishProxyInterface.getInstance().openPublishDraftFromPage(this.owner, argBundle);
    }
}
