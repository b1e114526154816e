/*
 * A list recycler listener: when a view moves to the scrap heap, it recycles the view if it is
 * Dismissible and clears its tag.
 */
package com.tencent.tin.module.detail.ui.widget;

import android.view.View;
import android.widget.AbsListView;

import com.tencent.tin.lifecycle.Dismissible;

class ScrapHeapRecycler
  implements AbsListView.RecyclerListener
{
  final BoardDetailView detailView;

  ScrapHeapRecycler(BoardDetailView boardDetailView)
  {
    this.detailView = boardDetailView;
  }

  @Override
  public void onMovedToScrapHeap(View view)
  {
    if ((view instanceof Dismissible))
      ((Dismissible)view).recycle();
    // The tag is cleared for every view, whether or not it is Dismissible.
    view.setTag(null);
  }
}
