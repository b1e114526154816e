package com.tencent.tin.module.page_editor.ui;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.template.Draft.DraftManager;

/**
 * Saves a draft with the same arguments as SaveDraftClickListener, then calls scheduleHide with
 * 60000 again. Nothing runs once the host is gone.
 */
class AutoSaveRunnable
  implements Runnable
{
  final PageEditorFragment activity;

  AutoSaveRunnable(PageEditorFragment paramPageEditorFragment)
  {
    this.activity = paramPageEditorFragment;
  }

  @Override
  public void run()
  {
    Logger.debug(PageEditorFragment.TAG, "auto save");
    if ((this.activity.getActivity() != null) && (!this.activity.getActivity().isFinishing()))
    {
      DraftManager.getInstance().addDraft(this.activity.editorState.startTime, this.activity.editorState.title, this.activity.editorState.board.templateSetId, this.activity.editorState.currentPage, this.activity.editorState.batches, this.activity.editorState.imageInfos.values(), this.activity.editorState.mediaCounts, this.activity.editorState.coverPath, this.activity.editorState.songInfo);
      this.activity.scheduleHide(60000, true);
    }
  }
}
