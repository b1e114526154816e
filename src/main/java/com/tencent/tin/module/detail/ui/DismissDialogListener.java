/*
 * Dialog button handler built from a MenuItemClickListener. Whichever button is pressed, it only
 * dismisses the dialog.
 */
package com.tencent.tin.module.detail.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final MenuItemClickListener listener;

    DismissDialogListener(MenuItemClickListener menuItemClickListener) {
        this.listener = menuItemClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
