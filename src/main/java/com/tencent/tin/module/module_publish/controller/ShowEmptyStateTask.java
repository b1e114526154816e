/*
 * Runnable that shows the given list as the first template page with the activity's hasMore flag.
 * It then checks the activity's own template list, not the passed list: if that is null or empty
 * it shows the no-content message, otherwise it clears the load result.
 */
package com.tencent.tin.module.module_publish.controller;

import com.tencent.tin.module.module_publish.StringIds;

import java.util.ArrayList;

class ShowEmptyStateTask
  implements Runnable
{
  final TinSelectTemplateActivity activity;
  final ArrayList list;

  ShowEmptyStateTask(TinSelectTemplateActivity activity, ArrayList list)
  {
    this.activity = activity;
    this.list = list;
  }

  @Override
  public void run()
  {
    this.activity.templateView.showFirstPage(this.list, this.activity.hasMore);
    if ((this.activity.templateList == null) || (this.activity.templateList.size() == 0))
    {
      this.activity.templateView.showLoadResult(true, 1, this.activity.getResources().getString(StringIds.template_no_content), "", false);
      return;
    }
    this.activity.templateView.showLoadResult(false, 1, "", "", false);
  }
}
