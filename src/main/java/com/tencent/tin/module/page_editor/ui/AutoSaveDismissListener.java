package com.tencent.tin.module.page_editor.ui;

import android.content.DialogInterface;

/**
 * Calls scheduleHide with the same 60000 and true that AutoSaveRunnable uses.
 */
class AutoSaveDismissListener
  implements DialogInterface.OnDismissListener
{
  final PageEditorFragment activity;

  AutoSaveDismissListener(PageEditorFragment paramPageEditorFragment)
  {
    this.activity = paramPageEditorFragment;
  }

  @Override
  public void onDismiss(DialogInterface paramDialogInterface)
  {
    this.activity.scheduleHide(60000, true);
  }
}
