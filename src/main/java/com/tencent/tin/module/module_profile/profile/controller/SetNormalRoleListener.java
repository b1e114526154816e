/*
 * Sets the current account's user role to 0, the value paired with the last button of the role
 * sheet, then dismisses that sheet through the fragment reference.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.view.View;

import com.tencent.tin.common.AppContext;

class SetNormalRoleListener implements View.OnClickListener {
    final AdminRoleMenuListener roleMenuListener;

    SetNormalRoleListener(AdminRoleMenuListener roleMenuListener) {
        this.roleMenuListener = roleMenuListener;
    }

    @Override
    public void onClick(View v) {
        AppContext.getAccount().setUserRole(0);
        this.roleMenuListener.moreButtonListener.fragment.tagActionSheet.dismiss();
    }
}
