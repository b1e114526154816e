/*
 * Runnable that shows the given list as the first template page, passing true for more pages, then
 * sets the load-result state from the activity's template list.
 */
package com.tencent.tin.module.module_publish.controller;

import com.tencent.tin.module.module_publish.StringIds;

import java.util.ArrayList;

class ShowTemplatesTask
  implements Runnable
{
  final TinSelectTemplateActivity activity;
  final ArrayList list;

  ShowTemplatesTask(TinSelectTemplateActivity activity, ArrayList list)
  {
    this.activity = activity;
    this.list = list;
  }

  @Override
  public void run()
  {
    this.activity.templateView.showFirstPage(this.list, true);
    if (this.activity.templateList.size() > 0)
    {
      this.activity.templateView.showLoadResult(false, 1, "", "", false);
      return;
    }
    // With an empty list and no network data yet, the loading message is shown; once network data
    // has arrived, an empty list leaves the state as it was.
    if (!this.activity.hasNetworkData)
    {
      this.activity.templateView.showLoadResult(true, 5, this.activity.getResources().getString(StringIds.loading), "", false);
    }
  }
}
