/*
 * Handles a positive-button click: calls the builder's positive listener with BUTTON_POSITIVE,
 * then dismisses the dialog only if the listener left it showing.
 */
package com.tencent.tin.widget;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final AlertDialogBuilder builder;
    final TinAlertDialog dialog;

    PositiveClickListener(AlertDialogBuilder builder, TinAlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener is read from the builder at click time, so it must still be non-null then.
        builder.positiveListener.onClick(dialog,
                DialogInterface.BUTTON_POSITIVE);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
