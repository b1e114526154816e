package com.tencent.tin.module.page_editor.ui;

/**
 * Selects position in the editor list after a page drop.
 */
class ScrollToPositionRunnable
  implements Runnable
{
  final PageDropListener owner;
  final int position;

  ScrollToPositionRunnable(PageDropListener paramPageDropListener, int paramInt)
  {
    this.owner = paramPageDropListener;
    this.position = paramInt;
  }

  @Override
  public void run()
  {
    this.owner.fragment.editorListView.setSelection(this.position);
  }
}
