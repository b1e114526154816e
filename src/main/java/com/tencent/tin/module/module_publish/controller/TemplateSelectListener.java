package com.tencent.tin.module.module_publish.controller;

import QUALEBEX.TemplateSet;

import android.view.View;

import com.tencent.tin.module.module_publish.ui.TemplateItemClickListener;

class TemplateSelectListener
  implements TemplateItemClickListener
{
  final TinSelectTemplateActivity activity;

  TemplateSelectListener(TinSelectTemplateActivity paramTinSelectTemplateActivity)
  {
    this.activity = paramTinSelectTemplateActivity;
  }

  /**
   * A tap only records the selected id and highlights it. Nothing is downloaded or opened until
   * the finish button is pressed.
   */
  @Override
  public void onItemClick(View paramView, int paramInt)
  {
    this.activity.selectedTemplateId = this.activity.templateList.get(paramInt).templateSetId;
    this.activity.templateView.setTemplateCount(this.activity.selectedTemplateId);
  }
}
