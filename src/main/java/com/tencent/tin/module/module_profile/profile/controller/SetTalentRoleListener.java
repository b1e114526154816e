/*
 * Sets the current account's user role to 1, the value paired with the third button of the role
 * sheet, then dismisses that sheet through the fragment reference.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.view.View;

import com.tencent.tin.common.AppContext;

class SetTalentRoleListener implements View.OnClickListener {
    final AdminRoleMenuListener roleMenuListener;

    SetTalentRoleListener(AdminRoleMenuListener roleMenuListener) {
        this.roleMenuListener = roleMenuListener;
    }

    @Override
    public void onClick(View v) {
        AppContext.getAccount().setUserRole(1);
        this.roleMenuListener.moreButtonListener.fragment.tagActionSheet.dismiss();
    }
}
