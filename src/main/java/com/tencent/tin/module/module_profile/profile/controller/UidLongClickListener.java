/*
 * On a long press, shows a logged-in user a dialog with the profile owner's uid.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.app.AlertDialog;
import android.view.View;

import com.tencent.tin.common.AppContext;

class UidLongClickListener implements View.OnLongClickListener {
    final ProfileFragment owner;

    UidLongClickListener(ProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        // Logged-out users get no dialog, but returning true still consumes the press.
        if (!AppContext.getAccount().isLoggedIn()) {
            return true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.getActivity());
        builder.setTitle("查看用户账号");
        builder.setMessage(String.valueOf(this.owner.ownerUid));
        // The button closes the dialog through DismissDialogListener.
        builder.setPositiveButton("知道了", new DismissDialogListener(this));
        builder.show();
        return true;
    }
}
