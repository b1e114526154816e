/*
 * Confirm-button handler with two flows chosen by owner.pendingSwitch. When the flag is set, it
 * syncs pages with false and asks the story-maker activity to switch template. Otherwise it syncs
 * with true, saves the title, partner URL and draft, reports statPageMode and finishes the
 * fragment with result code 0.
 */
package com.tencent.tin.module.page_editor.ui;

import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.template.Draft.DraftManager;
import com.tencent.tin.template.gear.MetroTemplateBuilder;

class ConfirmSaveClickListener implements View.OnClickListener {
    final PageEditorFragment2 owner;

    ConfirmSaveClickListener(PageEditorFragment2 owner) {
        this.owner = owner;
    }

    public void onClick(View arg0) {
        owner.deleteDialog.dismiss();
        // The switch branch neither stores a draft nor finishes the fragment.
        if (owner.pendingSwitch) {
            MetroTemplateBuilder.syncPagesFromLayout(owner.metroLayout, false, owner.storyContext);
            owner.storyMakerActivity.switchTemplate();
            return;
        }
        MetroTemplateBuilder.syncPagesFromLayout(owner.metroLayout, true, owner.storyContext);
        owner.saveTitle();
        owner.savePartnerUrl();
        DraftManager.getInstance().addDraft(owner.storyContext.startTime, owner.storyContext.title, owner.storyContext.templateSet.templateSetId, owner.storyContext.currentPage, owner.storyContext.batches, owner.storyContext.imageInfos.values(), owner.storyContext.mediaCounts, owner.storyContext.coverPath, owner.storyContext.songInfo);
        AppContext.getStatistic().report(owner.statPageMode);
        owner.setResultCode(0);
        owner.finishFragment();
    }
}
