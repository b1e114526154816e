/*
 * Callback for a QQ share through the tauth IUiListener: success reports a statistic with the
 * fragment's tagName and subAction and logs it, failure only logs the error, and cancellation is
 * ignored.
 */
package com.tencent.tin.module.explore.ui;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.common.util.log.Logger;

class ShareQqListener
  implements IUiListener
{
  final OperateRecommendPersonFragment fragment;

  ShareQqListener(OperateRecommendPersonFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onCancel()
  {
  }

  @Override
  public void onComplete(Object result)
  {
    // The third argument separates this share from the Qzone share, which reports a different
    // code.
    StatReporter.reportCode511(this.fragment.tagName, this.fragment.subAction, "3");
    Logger.d("OperateRecommendPersonFragment", "share qq suc");
  }

  @Override
  public void onError(UiError error)
  {
    Logger.e("OperateRecommendPersonFragment", "share qq failed, err: " + error.toString());
  }
}
