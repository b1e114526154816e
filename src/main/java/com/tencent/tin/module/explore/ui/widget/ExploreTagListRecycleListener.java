/*
 * When the list moves a row view to its scrap heap, a view that implements Dismissible is told to
 * recycle itself. Other view types are left alone.
 */
package com.tencent.tin.module.explore.ui.widget;

import android.view.View;
import android.widget.AbsListView;

import com.tencent.tin.lifecycle.Dismissible;

class ExploreTagListRecycleListener
  implements AbsListView.RecyclerListener
{
  final ExploreTagListView listView;

  ExploreTagListRecycleListener(ExploreTagListView view)
  {
    this.listView = view;
  }

  @Override
  public void onMovedToScrapHeap(View view)
  {
    if ((view instanceof Dismissible))
      ((Dismissible)view).recycle();
  }
}
