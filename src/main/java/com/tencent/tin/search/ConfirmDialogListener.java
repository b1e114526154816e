/*
 * Dialog button handler that calls the SearchView's dismissClearConfirm. It does nothing while the
 * view's confirmDialog field is null, so repeated clicks are harmless.
 */
package com.tencent.tin.search;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final SearchView searchView;

    ConfirmDialogListener(SearchView sv) {
        super();
        this.searchView = sv;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.searchView.confirmDialog != null) {
            this.searchView.dismissClearConfirm();
        }
    }
}
