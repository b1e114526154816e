/*
 * Calls onChanged(true) on a list item that implements BooleanListener, looking through a
 * DragSortItemView wrapper to its first child; any other object is ignored.
 */
package com.tencent.tin.module.page_editor.ui;

import com.tencent.tin.lifecycle.BooleanListener;
import com.tencent.tin.lifecycle.ObjectCallback;
import com.tencent.tin.module.page_editor.widget.DragSortListView.DragSortItemView;

class RecyclerItemCallback
  implements ObjectCallback
{
  final PageEditorFragment fragment;

  RecyclerItemCallback(PageEditorFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void call(Object item)
  {
    Object content = item;
    // Only child 0 is checked, so a listener nested deeper in the wrapper is not reached.
    if ((item instanceof DragSortItemView))
      content = ((DragSortItemView)item).getChildAt(0);
    if ((content instanceof BooleanListener))
      ((BooleanListener)content).onChanged(true);
  }
}
