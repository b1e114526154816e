/*
 * On dialog dismissal, calls the editor fragment's scheduleHide with 60000 and true, the same call
 * the auto-save task makes after saving.
 */
package com.tencent.tin.module.page_editor.ui;

import android.content.DialogInterface;

class AutoSaveDismissListener
  implements DialogInterface.OnDismissListener
{
  final PageEditorFragment fragment;

  AutoSaveDismissListener(PageEditorFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onDismiss(DialogInterface dialog)
  {
    this.fragment.scheduleHide(60000, true);
  }
}
