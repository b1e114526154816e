/*
 * Handles the finish button on the template picker by finding the template set whose id equals the
 * activity's selected id, then finishing with a result only when the activity's download check
 * returns true. With no match it logs an error and shows a toast.
 */
package com.tencent.tin.module.module_publish.controller;

import QUALEBEX.TemplateSet;

import android.view.View;

import com.tencent.component.utils.ToastUtil;
import com.tencent.tin.common.util.log.Logger;

class FinishClickListener
  implements View.OnClickListener
{
  final TinSelectTemplateActivity activity;

  FinishClickListener(TinSelectTemplateActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    TemplateSet selected = null;
    // The loop does not stop at the first match, so when ids repeat, the last matching set is
    // used.
    for (TemplateSet templateSet : this.activity.templateList)
    {
      if (templateSet.templateSetId == this.activity.selectedTemplateId)
        selected = templateSet;
    }
    if (selected != null)
    {
      if (this.activity.ensureTemplateDownloaded(selected, 514))
        this.activity.finishWithResult();
      return;
    }
    Logger.e(TinSelectTemplateActivity.TAG, "mFinishClickListener select no template");
    ToastUtil.show(this.activity, "请选择一个模板!");
  }
}
