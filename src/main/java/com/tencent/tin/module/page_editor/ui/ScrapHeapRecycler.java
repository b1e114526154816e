/*
 * When the list moves a row to its scrap heap, unwraps a DragSortItemView to its first child and
 * calls recycle on it if it implements Dismissible; this is the AbsListView counterpart of
 * RecycledViewListener.
 */
package com.tencent.tin.module.page_editor.ui;

import android.view.View;
import android.widget.AbsListView;

import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.module.page_editor.widget.DragSortListView.DragSortItemView;

class ScrapHeapRecycler
  implements AbsListView.RecyclerListener
{
  final PageEditorFragment fragment;

  ScrapHeapRecycler(PageEditorFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onMovedToScrapHeap(View view)
  {
    View content = view;
    if ((view instanceof DragSortItemView))
      content = ((DragSortItemView)view).getChildAt(0);
    if ((content instanceof Dismissible))
      ((Dismissible) content).recycle();
  }
}
