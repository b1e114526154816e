/*
 * Sets the current account's user role to 3, the value paired with the first button of the role
 * sheet, then dismisses that sheet through the fragment reference.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.view.View;

import com.tencent.tin.common.AppContext;

class SetAdminRoleListener implements View.OnClickListener {
    final AdminRoleMenuListener roleMenuListener;

    SetAdminRoleListener(AdminRoleMenuListener roleMenuListener) {
        this.roleMenuListener = roleMenuListener;
    }

    @Override
    public void onClick(View v) {
        AppContext.getAccount().setUserRole(3);
        this.roleMenuListener.moreButtonListener.fragment.tagActionSheet.dismiss();
    }
}
