package com.tencent.tin.module.page_editor.ui;

import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.template.Draft.DraftManager;

/**
 * Saves the current board as a draft and closes the editor.
 */
class SaveDraftClickListener
  implements View.OnClickListener
{
  final PageEditorFragment activity;

  SaveDraftClickListener(PageEditorFragment paramPageEditorFragment)
  {
    this.activity = paramPageEditorFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    if (this.activity.saveDialog.isShowing())
      this.activity.saveDialog.dismiss();
    // Called before addDraft, which reads editorState.title.
    this.activity.saveBoardName();
    DraftManager.getInstance().addDraft(this.activity.editorState.startTime, this.activity.editorState.title, this.activity.editorState.board.templateSetId, this.activity.editorState.currentPage, this.activity.editorState.batches, this.activity.editorState.imageInfos.values(), this.activity.editorState.mediaCounts, this.activity.editorState.coverPath, this.activity.editorState.songInfo);
    AppContext.getStatistic().report(this.activity.statEditTag);
    // Result code 0 is the same as on the discard paths.
    this.activity.setResultCode(0);
    this.activity.finishFragment();
  }
}
