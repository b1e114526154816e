/*
 * Handles a tap on a template in the grid. It asks the activity to ensure the tapped template set
 * is downloaded and opens the editor for that set's id only when the check returns true.
 */
package com.tencent.tin.module.module_publish.controller;

import QUALEBEX.TemplateSet;

import android.view.View;

import com.tencent.tin.module.module_publish.ui.TemplateItemClickListener;

class TemplateConfirmListener
  implements TemplateItemClickListener
{
  final TinSelectTemplateActivity activity;

  TemplateConfirmListener(TinSelectTemplateActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(View view, int position)
  {
    if (this.activity.ensureTemplateDownloaded(this.activity.templateList.get(position), 513))
      this.activity.openEditorForResult(this.activity.templateList.get(position).templateSetId);
  }
}
