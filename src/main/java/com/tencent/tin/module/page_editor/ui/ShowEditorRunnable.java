/*
 * Runnable that makes the new-tag input visible, focuses it and then asks the owner to open the
 * keyboard for it.
 */
package com.tencent.tin.module.page_editor.ui;

import android.view.View;

class ShowEditorRunnable implements Runnable
{
    final TagSelectFragment owner;

    ShowEditorRunnable(TagSelectFragment owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        owner.newTagInput.setVisibility(View.VISIBLE);
        owner.newTagInput.requestFocus();
        owner.toggleKeyboard(owner.newTagInput, true);
    }
}
