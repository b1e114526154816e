package com.tencent.tin.module.page_editor.ui;

import android.view.View;
import android.widget.AbsListView;

import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.module.page_editor.widget.DragSortListView.DragSortItemView;

/**
 * Dismisses a row's view when the list moves it to its scrap heap.
 */
class ScrapHeapRecycler
  implements AbsListView.RecyclerListener
{
  final PageEditorFragment fragment;

  ScrapHeapRecycler(PageEditorFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onMovedToScrapHeap(View paramView)
  {
    View localView = paramView;
    // Drag-sort rows wrap the real item view as child 0, so unwrap before the Dismissible check.
    if ((paramView instanceof DragSortItemView))
      localView = ((DragSortItemView)paramView).getChildAt(0);
    if ((localView instanceof Dismissible))
      ((Dismissible) localView).recycle();
  }
}
