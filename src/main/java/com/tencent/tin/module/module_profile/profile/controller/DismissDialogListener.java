/*
 * Button handler for the uid dialog built by UidLongClickListener; a press just dismisses that
 * dialog.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final UidLongClickListener listener;

    DismissDialogListener(UidLongClickListener longClickListener) {
        this.listener = longClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
