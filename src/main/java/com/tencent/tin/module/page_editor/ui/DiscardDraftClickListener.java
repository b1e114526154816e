package com.tencent.tin.module.page_editor.ui;

import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.template.Draft.DraftManager;

/**
 * Discards this session's edits and closes the editor.
 */
class DiscardDraftClickListener
  implements View.OnClickListener
{
  final PageEditorFragment activity;

  DiscardDraftClickListener(PageEditorFragment paramPageEditorFragment)
  {
    this.activity = paramPageEditorFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    if (this.activity.saveDialog.isShowing())
      this.activity.saveDialog.dismiss();
    // With a backup the earlier draft is restored. Without one, the draft id is removed entirely.
    if (this.activity.editorState.draftItem != null)
      DraftManager.getInstance().restoreBackup(this.activity.editorState.draftItem);
    else
      DraftManager.getInstance().removeDraft(this.activity.editorState.startTime, true);
    AppContext.getStatistic().report(this.activity.statPlayVideo);
    this.activity.setResultCode(0);
    this.activity.finishFragment();
  }
}
