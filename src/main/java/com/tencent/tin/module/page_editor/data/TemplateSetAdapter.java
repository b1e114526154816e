/*
 * RecyclerView adapter over an in-memory list of TemplateSet. It draws each set as a fixed-size
 * TemplateSetItemView and flags the set whose templateSetId matches the one in the attached
 * TemplateEditState. templateSets and clickListener are package-visible because
 * TemplateSetViewHolder reads them on a click. setTemplateGear must be called before any row is
 * bound, since binding dereferences templateGear.templateSet.
 */
package com.tencent.tin.module.page_editor.data;

import QUALEBEX.TemplateSet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tencent.tin.module.page_editor.PageEditorDimenIds;
import com.tencent.tin.module.page_editor.widget.TemplateSetItemView;
import com.tencent.tin.template.gear.TemplateEditState;

import java.util.ArrayList;
import java.util.Collection;

public class TemplateSetAdapter extends RecyclerView.Adapter<TemplateSetViewHolder> {
  ArrayList<TemplateSet> templateSets = new ArrayList<>();
  private Context context;
  ItemClickListener clickListener;
  private TemplateEditState templateGear;

  public TemplateSetAdapter(Context context) {
    this.context = context;
  }

  @Override
  public TemplateSetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    TemplateSetItemView view = new TemplateSetItemView(context);
    // Width and height come from the template_item_width and template_item_height dimensions,
    // converted to pixels.
    view.setLayoutParams(new RecyclerView.LayoutParams(context.getResources().getDimensionPixelSize(PageEditorDimenIds.template_item_width),
            context.getResources().getDimensionPixelSize(PageEditorDimenIds.template_item_height)));
    return new TemplateSetViewHolder(this, view);
  }

  @Override
  public void onBindViewHolder(TemplateSetViewHolder viewHolder, int position) {
    TemplateSet set = templateSets.get(position);
    // Example: if the gear holds set 7, only the row whose templateSetId is 7 is bound as
    // selected.
    viewHolder.itemView.bind(set, set.templateSetId == templateGear.templateSet.templateSetId);
  }

  @Override
  public int getItemCount() {
    return templateSets.size();
  }

  /**
   * addTemplateSets appends and setTemplateSets replaces; both redraw every row.
   */
  public void addTemplateSets(Collection<TemplateSet> sets) { templateSets.addAll(sets); notifyDataSetChanged(); }
  public void setTemplateSets(Collection<TemplateSet> sets) { templateSets.clear(); templateSets.addAll(sets); notifyDataSetChanged(); }
  /**
   * An out-of-range index, such as -1 or size(), returns null instead of throwing.
   */
  public TemplateSet getTemplateSet(int index) { return index>=0 && index<templateSets.size() ? templateSets.get(index) : null;  }
  public void refresh() { notifyDataSetChanged(); }
  public void setClickListener(ItemClickListener clickListener) { this.clickListener = clickListener; }
  public void setTemplateGear(TemplateEditState gear) { this.templateGear = gear; }

}
