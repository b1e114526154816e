/*
 * Records the tapped template's set id as the activity's selection, which the finish button later
 * matches against the list. It also passes that id to the grid view's template count setter.
 */
package com.tencent.tin.module.module_publish.controller;

import QUALEBEX.TemplateSet;

import android.view.View;

import com.tencent.tin.module.module_publish.ui.TemplateItemClickListener;

class TemplateSelectListener
  implements TemplateItemClickListener
{
  final TinSelectTemplateActivity activity;

  TemplateSelectListener(TinSelectTemplateActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(View view, int position)
  {
    this.activity.selectedTemplateId = this.activity.templateList.get(position).templateSetId;
    this.activity.templateView.setTemplateCount(this.activity.selectedTemplateId);
  }
}
