package com.tencent.tin.module.page_editor.ui;

import android.view.View;

import com.tencent.tin.common.AppContext;

/**
 * Closes the discard dialog and the editor with result 0, changing no draft.
 */
class DismissDialogClickListener
  implements View.OnClickListener
{
  final PageEditorFragment activity;

  DismissDialogClickListener(PageEditorFragment paramPageEditorFragment)
  {
    this.activity = paramPageEditorFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    if (this.activity.discardDialog.isShowing())
      this.activity.discardDialog.dismiss();
    AppContext.getStatistic().report(this.activity.statPlayVideo);
    this.activity.setResultCode(0);
    this.activity.finishFragment();
  }
}
