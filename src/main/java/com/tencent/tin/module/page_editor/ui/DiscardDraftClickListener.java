/*
 * Discards the editor's unsaved changes and leaves: it closes the save dialog, reports
 * statPlayVideo and finishes the fragment with result code 0.
 */
package com.tencent.tin.module.page_editor.ui;

import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.template.Draft.DraftManager;

class DiscardDraftClickListener
  implements View.OnClickListener
{
  final PageEditorFragment fragment;

  DiscardDraftClickListener(PageEditorFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    if (this.fragment.saveDialog.isShowing())
      this.fragment.saveDialog.dismiss();
    // An editor opened from an existing draft restores that draft's backup; a new one instead
    // removes the draft stored under its startTime, such as one written by auto-save.
    if (this.fragment.editorState.draftItem != null)
      DraftManager.getInstance().restoreBackup(this.fragment.editorState.draftItem);
    else
      DraftManager.getInstance().removeDraft(this.fragment.editorState.startTime, true);
    AppContext.getStatistic().report(this.fragment.statPlayVideo);
    this.fragment.setResultCode(0);
    this.fragment.finishFragment();
  }
}
