/*
 * Handles a negative-button click: calls the builder's negative listener with BUTTON_NEGATIVE,
 * then dismisses the dialog only if the listener left it showing.
 */
package com.tencent.tin.widget;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final AlertDialogBuilder builder;
    final TinAlertDialog dialog;

    NegativeClickListener(AlertDialogBuilder builder, TinAlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener is read from the builder at click time, so it must still be non-null then.
        builder.negativeListener.onClick(dialog,
                DialogInterface.BUTTON_NEGATIVE);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

    }

}
