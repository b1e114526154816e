/*
 * Only closes the dialog; AlertDialogBuilder installs it on the negative button when no negative
 * listener was given.
 */
package com.tencent.tin.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final AlertDialogBuilder builder;
    final TinAlertDialog dialog;

    DismissClickListener(AlertDialogBuilder builder, TinAlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
