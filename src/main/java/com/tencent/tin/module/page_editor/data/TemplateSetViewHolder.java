/*
 * Holds one TemplateSetItemView and acts as its click listener. recycle is passed on to the view
 * when the view is Dismissible.
 */
package com.tencent.tin.module.page_editor.data;

import QUALEBEX.TemplateSet;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.module.page_editor.widget.TemplateSetItemView;
import com.tencent.tin.template.gear.TemplateManager;

public class TemplateSetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, Dismissible {
  final TemplateSetAdapter adapter;
  /**
   * Hides the inherited itemView with the narrower TemplateSetItemView type, so the adapter can
   * call bind without a cast.
   */
  public TemplateSetItemView itemView;
  public TemplateSetViewHolder(TemplateSetAdapter adapter, TemplateSetItemView itemView) {
    super(itemView);
    this.adapter = adapter;
    this.itemView = itemView;
    this.itemView.setOnClickListener(this);
  }

  @Override
  public void recycle() {
    if (itemView instanceof Dismissible) {
      ((Dismissible) itemView).recycle();
    }
  }

  @Override
  public void onClick(View v) {
    // Without a listener, a click does nothing, not even marking the set used. With one, the set
    // at the click-time position is marked used in TemplateManager, and the whole adapter is
    // redrawn.
    if (adapter.clickListener != null) {
      int position = getAdapterPosition();
      adapter.clickListener.onItemClick(v, position);
      TemplateSet set = adapter.templateSets.get(position);
      TemplateManager.getInstance().markTemplateUsed(set);
      adapter.refresh();
    }
  }
}
