/*
 * Sets the editor list's selection to a stored position; PageDropListener posts it after moving a
 * page, so the list shows the moved row's new place.
 */
package com.tencent.tin.module.page_editor.ui;

class ScrollToPositionRunnable
  implements Runnable
{
  final PageDropListener owner;
  final int position;

  ScrollToPositionRunnable(PageDropListener owner, int position)
  {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void run()
  {
    this.owner.fragment.editorListView.setSelection(this.position);
  }
}
