/*
 * Periodic auto-save step that runs while the owner's activity is alive. It syncs the metro layout
 * into storyContext, stores the title and partner URL, writes the draft through DraftManager, then
 * schedules itself again with the same 60000 argument, so saving repeats.
 */
package com.tencent.tin.module.page_editor.ui;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.template.Draft.DraftManager;
import com.tencent.tin.template.gear.MetroTemplateBuilder;

class AutoSaveRunnable2 implements Runnable {
    final PageEditorFragment2 owner;

    AutoSaveRunnable2(PageEditorFragment2 owner) {
        this.owner = owner;
    }

    public void run() {
        Logger.debug(PageEditorFragment2.TAG, "auto save");
        // If the activity is null or finishing, nothing is saved and no new auto-save is
        // scheduled, which ends the repeating chain.
        if (owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            MetroTemplateBuilder.syncPagesFromLayout(owner.metroLayout, true, owner.storyContext);
            owner.saveTitle();
            owner.savePartnerUrl();
            DraftManager.getInstance().addDraft(owner.storyContext.startTime, owner.storyContext.title, owner.storyContext.templateSet.templateSetId, owner.storyContext.currentPage, owner.storyContext.batches, owner.storyContext.imageInfos.values(), owner.storyContext.mediaCounts, owner.storyContext.coverPath, owner.storyContext.songInfo);
            owner.scheduleAutoSave(60000, true);
        }
    }
}
