/*
 * When the RecyclerView recycles a view holder, calls recycle on it if it implements Dismissible;
 * any other holder is left unchanged.
 */
package com.tencent.tin.module.page_editor.ui;

import android.support.v7.widget.RecyclerView;

import com.tencent.tin.lifecycle.Dismissible;

class RecycledViewListener
  implements RecyclerView.RecyclerListener
{
  final PageEditorFragment fragment;

  RecycledViewListener(PageEditorFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder)
  {
    if ((holder instanceof Dismissible))
      ((Dismissible) holder).recycle();
  }
}
