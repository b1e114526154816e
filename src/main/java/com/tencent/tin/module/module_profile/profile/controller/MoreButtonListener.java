/*
 * Builds a new more menu on each tap. A share button is always added. For profileType 1 or 2 the
 * menu also gets edit and settings, plus the role-switch entry in debug builds; for profileType 3
 * it gets a report button instead.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.view.View;

import com.tencent.tin.common.DebugMode;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.widget.ActionSheetDialog;

class MoreButtonListener implements View.OnClickListener {
    final ProfileFragment fragment;

    MoreButtonListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Logger.info(ProfileFragment.TAG, "点击更多");
        // Replaces the fragment's sheet reference, which the child listeners use to dismiss this
        // sheet.
        this.fragment.avatarActionSheet = new ActionSheetDialog(this.fragment.getHostActivity(), null);
        // The share label depends on isHost.
        this.fragment.avatarActionSheet.addButton(this.fragment.isHost ? "分享我的主页" : "分享", 0, new ShareClickListener(this));
        // Any profileType other than 1, 2 or 3 gets only the share button.
        if (!(this.fragment.profileType == 1 || this.fragment.profileType == 2)) {
            if (this.fragment.profileType == 3) {
                this.fragment.avatarActionSheet.addButton("举报", 0, new ReportClickListener(this));
            }
        } else {
            this.fragment.avatarActionSheet.addButton("编辑个人资料", 0, new EditProfileClickListener(this));
            this.fragment.avatarActionSheet.addButton("设置", 0, new SettingsClickListener(this));
            if (DebugMode.isDebugBuildFlag()) {
                this.fragment.avatarActionSheet.addButton("DEBUG本地变身", 0, new AdminRoleMenuListener(this));
            }
        }
        this.fragment.avatarActionSheet.show();
    }
}
