/*
 * Pull-to-refresh listener for the template grid: a refresh logs the current pull mode and makes
 * the activity reload its template list, and completion marks the grid's refresh as finished.
 */
package com.tencent.tin.module.module_publish.controller;

import com.tencent.component.widget.OnRefreshListener;
import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.HeaderGridView;

class TemplateRefreshListener
  implements OnRefreshListener<HeaderGridView>
{
  final TinSelectTemplateActivity activity;

  TemplateRefreshListener(TinSelectTemplateActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onRefresh(PullToRefreshBase<HeaderGridView> refreshView)
  {
    Logger.i(TinSelectTemplateActivity.TAG, "onRefresh, mode: " + refreshView.getCurrentMode());
    this.activity.refreshTemplateList();
  }

  @Override
  public void onRefreshComplete(PullToRefreshBase<HeaderGridView> refreshView)
  {
    // This passes true, while the load-failure task ends the refresh with false.
    this.activity.templateView.setRefreshComplete(true);
  }
}
