/*
 * Closes the discard dialog if it is showing, reports statPlayVideo and finishes the editor
 * fragment with result code 0. Unlike DiscardDraftClickListener, it touches no saved draft.
 */
package com.tencent.tin.module.page_editor.ui;

import android.view.View;

import com.tencent.tin.common.AppContext;

class DismissDialogClickListener
  implements View.OnClickListener
{
  final PageEditorFragment fragment;

  DismissDialogClickListener(PageEditorFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    if (this.fragment.discardDialog.isShowing())
      this.fragment.discardDialog.dismiss();
    AppContext.getStatistic().report(this.fragment.statPlayVideo);
    this.fragment.setResultCode(0);
    this.fragment.finishFragment();
  }
}
