/*
 * Runnable that updates the template grid after a list request fails, taking the message and blank
 * type from the failed result. It first ends the refresh and load-more states as failed. When the
 * activity's template list is null or empty, it shows the result's blank view with a reload label.
 * Otherwise it logs the return code and message and passes the no-network string with the first
 * flag false.
 */
package com.tencent.tin.module.module_publish.controller;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.module_publish.StringIds;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.widget.blankView.BlankView;

class LoadFailedTask
  implements Runnable
{
  final TinSelectTemplateActivity activity;
  final ProtocolResult result;

  LoadFailedTask(TinSelectTemplateActivity activity, ProtocolResult result)
  {
    this.activity = activity;
    this.result = result;
  }

  @Override
  public void run()
  {
    this.activity.templateView.setRefreshComplete(false);
    this.activity.templateView.setLoadMoreFailed(BlankView.getMessage(this.result));
    if ((this.activity.templateList == null) || (this.activity.templateList.size() == 0))
    {
      this.activity.templateView.showLoadResult(true, BlankView.getBlankType(this.result), BlankView.getMessage(this.result), "重新加载", true);
      return;
    }
    Logger.e(TinSelectTemplateActivity.TAG, "加载失败, ret:" + this.result.getRetCode() + ", msg:" + this.result.getRetMsg());
    this.activity.templateView.showLoadResult(false, 2, AppContext.getAppResources().getString(StringIds.no_network), "", false);
  }
}
