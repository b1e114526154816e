/*
 * Leave-without-saving handler that first closes the save-draft dialog. It then restores the
 * backup of storyContext.draftItem when that is set, or otherwise removes the draft keyed by
 * startTime. It finishes by reporting statSaveDraft and closing with result code 0.
 */
package com.tencent.tin.module.page_editor.ui;

import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.template.Draft.DraftManager;

class DraftSaveClickListener implements View.OnClickListener {
    final PageEditorFragment2 owner;

    DraftSaveClickListener(PageEditorFragment2 owner) {
        this.owner = owner;
    }

    public void onClick(View arg0) {
        if (owner.saveDraftDialog.isShowing()) {
            owner.saveDraftDialog.dismiss();
        }
        if (owner.storyContext.draftItem != null) {
            DraftManager.getInstance().restoreBackup(owner.storyContext.draftItem);
        } else {
            DraftManager.getInstance().removeDraft(owner.storyContext.startTime, true);
        }
        AppContext.getStatistic().report(owner.statSaveDraft);
        owner.setResultCode(0);
        owner.finishFragment();
    }
}
