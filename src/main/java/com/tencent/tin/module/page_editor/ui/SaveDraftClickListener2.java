/*
 * Save-and-exit handler that first closes the save-draft dialog. If
 * MetroTemplateBuilder.isWithinCharLimit accepts the layout, it syncs pages, saves the title,
 * partner URL and draft, reports statPageMode and finishes with result code 0. Otherwise it shows
 * the switch-template dialog instead.
 */
package com.tencent.tin.module.page_editor.ui;

import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.template.Draft.DraftManager;
import com.tencent.tin.template.gear.MetroTemplateBuilder;

class SaveDraftClickListener2 implements View.OnClickListener {
    final PageEditorFragment2 owner;

    SaveDraftClickListener2(PageEditorFragment2 owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        if (owner.saveDraftDialog.isShowing()) {
            owner.saveDraftDialog.dismiss();
        }
        if (MetroTemplateBuilder.isWithinCharLimit(owner.metroLayout)) {
            MetroTemplateBuilder.syncPagesFromLayout(owner.metroLayout, true, owner.storyContext);
            owner.saveTitle();
            owner.savePartnerUrl();
            DraftManager.getInstance().addDraft(owner.storyContext.startTime, owner.storyContext.title, owner.storyContext.templateSet.templateSetId, owner.storyContext.currentPage, owner.storyContext.batches, owner.storyContext.imageInfos.values(), owner.storyContext.mediaCounts, owner.storyContext.coverPath, owner.storyContext.songInfo);
            AppContext.getStatistic().report(owner.statPageMode);
            owner.setResultCode(0);
            owner.finishFragment();
            return;
        }
        // A false pendingSwitch makes ConfirmSaveClickListener take its save-and-finish branch
        // rather than the template switch.
        owner.pendingSwitch = false;
        // The switch-template dialog is created lazily, on the first time it is needed.
        if (owner.switchTemplateDialog == null) {
            owner.initSwitchTemplateDialog();
        }
        owner.switchTemplateDialog.dismiss();
        owner.switchTemplateDialog.show();
    }
}
