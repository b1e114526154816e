/*
 * Handles a neutral-button click: calls the builder's neutral listener with BUTTON_NEUTRAL, then
 * dismisses the dialog only if the listener left it showing.
 */
package com.tencent.tin.widget;

import android.content.DialogInterface;
import android.view.View;

class NeutralClickListener implements View.OnClickListener {
    final AlertDialogBuilder builder;
    final TinAlertDialog dialog;

    NeutralClickListener(AlertDialogBuilder builder, TinAlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener is read from the builder at click time, so it must still be non-null then.
        builder.neutralListener.onClick(dialog,
                DialogInterface.BUTTON_NEUTRAL);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

    }

}
