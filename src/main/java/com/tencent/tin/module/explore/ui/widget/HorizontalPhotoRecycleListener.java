/*
 * When the horizontal photo RecyclerView recycles a holder, an item view that implements
 * Dismissible is asked to recycle itself. Other item views are left untouched.
 */
package com.tencent.tin.module.explore.ui.widget;

import android.support.v7.widget.RecyclerView;

import com.tencent.tin.lifecycle.Dismissible;

class HorizontalPhotoRecycleListener
  implements RecyclerView.RecyclerListener
{
  final HorizontalPhotoListView listView;

  HorizontalPhotoRecycleListener(HorizontalPhotoListView view)
  {
    this.listView = view;
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder)
  {
    if ((holder.itemView instanceof Dismissible))
      ((Dismissible)holder.itemView).recycle();
  }
}
