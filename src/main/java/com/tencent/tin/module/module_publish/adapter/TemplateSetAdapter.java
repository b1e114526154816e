/*
 * Feeds a list widget with TemplateSet rows: setTemplates replaces the adapter's list and
 * appendTemplates extends it, and both notify observers. getView builds or reuses a
 * TemplateItemView, resets it for the row position, binds the row's TemplateSet with the current
 * tfId and attaches whichever click listeners have been set. Listeners and tfId are plain fields
 * read at bind time, so a change takes effect only for rows bound after it.
 */
package com.tencent.tin.module.module_publish.adapter;

import QUALEBEX.TemplateSet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.component.utils.LogUtil;
import com.tencent.tin.module.module_publish.ui.TemplateItemClickListener;
import com.tencent.tin.module.module_publish.view.TemplateItemView;
import com.tencent.tin.module.module_publish.view.TemplateItemViewFactory;

import java.util.ArrayList;

public class TemplateSetAdapter extends BaseAdapter
{
  private TemplateItemClickListener templateClickListener;
  private TemplateItemClickListener previewClickListener;
  private ArrayList<TemplateSet> templates = new ArrayList<TemplateSet>();
  /**
   * Passed to every bind; it stays 0 until setTfId is called, and setTfId does not notify
   * observers, so rows already shown keep the old value until they are redrawn.
   */
  private int tfId = 0;

  public int getCount()
  {
    if (this.templates != null)
      return this.templates.size();
    return 0;
  }

  public Object getItem(int position)
  {
    if (this.templates != null)
      return this.templates.get(position);
    return null;
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    View view = convertView;
    if (convertView == null)
      view = TemplateItemViewFactory.create(parent.getContext());
    LogUtil.info("getView", "position: " + position + " id: " + this.templates.get(position).templateSetId);
    TemplateItemView itemView = (TemplateItemView)view;
    itemView.resetLayout(position);
    itemView.bind(this.templates.get(position), this.tfId);
    if (this.templateClickListener != null)
      itemView.setTemplateClickListener(this.templateClickListener);
    if (this.previewClickListener != null)
      itemView.setPreviewTemplateClickListener(this.previewClickListener);
    return view;
  }

  /**
   * Null input leaves the list empty: with 10 templates loaded, setTemplates(null) gives 0 rows,
   * while appendTemplates(null) keeps 10 and appending 5 gives 15.
   */
  public void setTemplates(ArrayList<TemplateSet> templateSets)
  {
    if (this.templates == null)
      this.templates = new ArrayList<TemplateSet>();
    else
      this.templates.clear();
    if (templateSets != null)
      this.templates.addAll(templateSets);
    notifyDataSetChanged();
  }

  public void appendTemplates(ArrayList<TemplateSet> templateSets)
  {
    if (this.templates == null)
      this.templates = new ArrayList<TemplateSet>();
    if (templateSets != null)
      this.templates.addAll(templateSets);
    notifyDataSetChanged();
  }

  public void setTemplateClickListener(TemplateItemClickListener listener)
  {
    this.templateClickListener = listener;
  }

  public void setPreviewClickListener(TemplateItemClickListener listener)
  {
    this.previewClickListener = listener;
  }

  public void setTfId(int tfId)
  {
    this.tfId = tfId;
  }
}
