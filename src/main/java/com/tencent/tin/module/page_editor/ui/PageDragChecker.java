package com.tencent.tin.module.page_editor.ui;

import QUALEBEX.Page;

class PageDragChecker
  implements com.tencent.tin.module.page_editor.widget.DragSortListView.p
{
  final PageEditorFragment activity;

  PageDragChecker(PageEditorFragment paramPageEditorFragment)
  {
    this.activity = paramPageEditorFragment;
  }

  // only pages of type 2 may be dragged
  @Override
  public boolean a(int paramInt)
  {
    // Out-of-range positions return false instead of reaching getItem.
    if ((paramInt >= 0) && (paramInt < this.activity.pageAdapter.getCount()))
      return ((Page)this.activity.pageAdapter.getItem(paramInt)).type == 2;
    return false;
  }
}
