/*
 * Tells the drag-sort list whether the row at a position may be dragged, by looking up the page in
 * the fragment's page adapter and checking its type.
 */
package com.tencent.tin.module.page_editor.ui;

import QUALEBEX.EnumPageType;
import QUALEBEX.Page;

class PageDragChecker
  implements com.tencent.tin.module.page_editor.widget.DragSortListView.DragChecker
{
  final PageEditorFragment fragment;

  PageDragChecker(PageEditorFragment fragment)
  {
    this.fragment = fragment;
  }

  // only pages of type 2 may be dragged
  @Override
  public boolean canDrag(int position)
  {
    // Positions outside 0 to count minus 1 return false instead of reaching getItem; for example,
    // with 5 pages, position 5 cannot be dragged.
    if ((position >= 0) && (position < this.fragment.pageAdapter.getCount()))
      return this.fragment.pageAdapter.getItem(position).type == EnumPageType._PageTypeContent;
    return false;
  }
}
