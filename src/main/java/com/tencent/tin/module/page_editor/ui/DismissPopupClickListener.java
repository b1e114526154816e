/*
 * Discard handler that closes the discard dialog if it is showing and finishes the editor fragment
 * with result code 0, without saving anything.
 */
package com.tencent.tin.module.page_editor.ui;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener
{
    final PageEditorFragment2 owner;

    DismissPopupClickListener(PageEditorFragment2 owner)
    {
        this.owner = owner;
    }

    public void onClick(View arg0)
    {
        if (owner.discardDialog.isShowing())
        {
            owner.discardDialog.dismiss();
        }
        owner.setResultCode(0);
        owner.finishFragment();
    }
}
