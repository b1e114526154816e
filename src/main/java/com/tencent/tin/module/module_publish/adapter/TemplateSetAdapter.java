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
   * Passed to every bind; stays 0 until setTfId is called.
   */
  private int tfId = 0;

  public int getCount()
  {
    if (this.templates != null)
      return this.templates.size();
    return 0;
  }

  public Object getItem(int paramInt)
  {
    if (this.templates != null)
      return this.templates.get(paramInt);
    return null;
  }

  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localObject = paramView;
    if (paramView == null)
      localObject = TemplateItemViewFactory.create(paramViewGroup.getContext());
    LogUtil.info("getView", "position: " + paramInt + " id: " + this.templates.get(paramInt).templateSetId);
    TemplateItemView itemView = (TemplateItemView)localObject;
    itemView.resetLayout(paramInt);
    itemView.bind(this.templates.get(paramInt), this.tfId);
    // Listeners are applied only when non-null, so a recycled view keeps whatever listeners it
    // already holds.
    if (this.templateClickListener != null)
      itemView.setTemplateClickListener(this.templateClickListener);
    if (this.previewClickListener != null)
      itemView.setPreviewTemplateClickListener(this.previewClickListener);
    return localObject;
  }

  /**
   * Replaces all rows. A null list leaves the adapter empty instead of failing.
   */
  public void setTemplates(ArrayList<TemplateSet> paramArrayList)
  {
    if (this.templates == null)
      this.templates = new ArrayList<TemplateSet>();
    else
      this.templates.clear();
    if (paramArrayList != null)
      this.templates.addAll(paramArrayList);
    notifyDataSetChanged();
  }

  /**
   * Keeps the current rows and adds the new ones after them. Null adds nothing but still notifies.
   */
  public void appendTemplates(ArrayList<TemplateSet> paramArrayList)
  {
    if (this.templates == null)
      this.templates = new ArrayList<TemplateSet>();
    if (paramArrayList != null)
      this.templates.addAll(paramArrayList);
    notifyDataSetChanged();
  }

  public void setTemplateClickListener(TemplateItemClickListener paramTemplateItemClickListener)
  {
    this.templateClickListener = paramTemplateItemClickListener;
  }

  public void setPreviewClickListener(TemplateItemClickListener paramTemplateItemClickListener)
  {
    this.previewClickListener = paramTemplateItemClickListener;
  }

  /**
   * Does not call notifyDataSetChanged, so rows already on screen keep the previous tfId until
   * they are bound again. The same holds for both listener setters.
   */
  public void setTfId(int paramInt)
  {
    this.tfId = paramInt;
  }
}
