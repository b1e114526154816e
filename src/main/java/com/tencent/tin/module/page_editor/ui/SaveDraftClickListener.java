/*
 * Saves the editor as a draft and leaves: it closes the save dialog, stores the board name, writes
 * the draft, reports statEditTag and finishes the fragment with result code 0.
 */
package com.tencent.tin.module.page_editor.ui;

import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.template.Draft.DraftManager;

class SaveDraftClickListener
  implements View.OnClickListener
{
  final PageEditorFragment fragment;

  SaveDraftClickListener(PageEditorFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    if (this.fragment.saveDialog.isShowing())
      this.fragment.saveDialog.dismiss();
    // Called before addDraft, which reads editorState.title.
    this.fragment.saveBoardName();
    // The arguments match AutoSaveRunnable's addDraft call, so both paths save the same editor
    // state; only this path runs saveBoardName first.
    DraftManager.getInstance().addDraft(this.fragment.editorState.startTime, this.fragment.editorState.title, this.fragment.editorState.board.templateSetId, this.fragment.editorState.currentPage, this.fragment.editorState.batches, this.fragment.editorState.imageInfos.values(), this.fragment.editorState.mediaCounts, this.fragment.editorState.coverPath, this.fragment.editorState.songInfo);
    AppContext.getStatistic().report(this.fragment.statEditTag);
    this.fragment.setResultCode(0);
    this.fragment.finishFragment();
  }
}
