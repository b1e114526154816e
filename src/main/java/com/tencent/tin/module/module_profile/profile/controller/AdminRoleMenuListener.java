/*
 * Shows a second action sheet whose four buttons set the current account's local user role; each
 * button's listener holds this object to reach the shared fragment.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.view.View;

import com.tencent.tin.widget.ActionSheetDialog;

class AdminRoleMenuListener implements View.OnClickListener {
    final MoreButtonListener moreButtonListener;

    AdminRoleMenuListener(MoreButtonListener moreButtonListener) {
        this.moreButtonListener = moreButtonListener;
    }

    @Override
    public void onClick(View v) {
        // Kept on the fragment, not in a local, so the role listeners can dismiss it after a
        // choice.
        this.moreButtonListener.fragment.tagActionSheet = new ActionSheetDialog(this.moreButtonListener.fragment.getHostActivity(), null);
        this.moreButtonListener.fragment.tagActionSheet.addButton("变管理员", 0, new SetAdminRoleListener(this));
        this.moreButtonListener.fragment.tagActionSheet.addButton("变合作商", 0, new SetPartnerRoleListener(this));
        this.moreButtonListener.fragment.tagActionSheet.addButton("变达人", 0, new SetTalentRoleListener(this));
        this.moreButtonListener.fragment.tagActionSheet.addButton("变普通", 0, new SetNormalRoleListener(this));
        this.moreButtonListener.fragment.tagActionSheet.show();
        // Closes the menu sheet that opened this one.
        this.moreButtonListener.fragment.avatarActionSheet.dismiss();
    }
}
