/*
 * Saves the editor's current state as a draft through DraftManager, then calls scheduleHide with
 * 60000 and true, the same call made after a dialog is dismissed. Both steps are skipped when the
 * fragment has no activity or the activity is finishing.
 */
package com.tencent.tin.module.page_editor.ui;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.template.Draft.DraftManager;

class AutoSaveRunnable
  implements Runnable
{
  final PageEditorFragment fragment;

  AutoSaveRunnable(PageEditorFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    Logger.debug(PageEditorFragment.TAG, "auto save");
    if ((this.fragment.getActivity() != null) && (!this.fragment.getActivity().isFinishing()))
    {
      // Every draft field is read from editorState at run time, so the draft holds edits made up
      // to this moment; startTime is also the value DiscardDraftClickListener passes to
      // removeDraft.
      DraftManager.getInstance().addDraft(this.fragment.editorState.startTime, this.fragment.editorState.title, this.fragment.editorState.board.templateSetId, this.fragment.editorState.currentPage, this.fragment.editorState.batches, this.fragment.editorState.imageInfos.values(), this.fragment.editorState.mediaCounts, this.fragment.editorState.coverPath, this.fragment.editorState.songInfo);
      // The call is rescheduled only after a save, so once the activity is gone or finishing, the
      // cycle stops.
      this.fragment.scheduleHide(60000, true);
    }
  }
}
