/*
 * Runnable that shows the given list as the next page of the template grid, passing the activity's
 * current hasMore flag.
 */
package com.tencent.tin.module.module_publish.controller;

import java.util.ArrayList;

class UpdateTemplatesTask
  implements Runnable
{
  final TinSelectTemplateActivity activity;
  final ArrayList list;

  UpdateTemplatesTask(TinSelectTemplateActivity activity, ArrayList list)
  {
    this.activity = activity;
    this.list = list;
  }

  @Override
  public void run()
  {
    this.activity.templateView.showNextPage(this.list, this.activity.hasMore);
  }
}
