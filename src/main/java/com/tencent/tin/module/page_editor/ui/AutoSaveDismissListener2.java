/*
 * Dialog dismiss listener that re-arms the owner's auto-save timer, calling scheduleAutoSave with
 * 60000 and true whenever the dialog goes away.
 */
package com.tencent.tin.module.page_editor.ui;

import android.content.DialogInterface;

class AutoSaveDismissListener2 implements DialogInterface.OnDismissListener {
    final PageEditorFragment2 owner;

    AutoSaveDismissListener2(PageEditorFragment2 owner) {
        this.owner = owner;
    }

    public void onDismiss(DialogInterface dialog) {
        owner.scheduleAutoSave(60000, true);
    }
}
