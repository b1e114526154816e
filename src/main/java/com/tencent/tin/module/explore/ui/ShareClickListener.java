/*
 * Share button handler: after sign-in and a connectivity check it toggles the fragment's share
 * menu, reporting a statistic each time the menu is opened, and shows a toast when no network is
 * connected.
 */
package com.tencent.tin.module.explore.ui;

import android.net.NetworkInfo;
import android.view.View;

import com.tencent.component.network.utils.NetworkUtils;
import com.tencent.component.utils.ToastUtil;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.proxy.a.SignProxyInterface;

class ShareClickListener
  implements View.OnClickListener
{
  final OperateRecommendPersonFragment fragment;

  ShareClickListener(OperateRecommendPersonFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    if (!SignProxyInterface.getInstance().signIn(this.fragment.getActivity(), null, "登录之后才可以对画报进行分享操作", this.fragment.subAction))
      return;
    NetworkInfo networkInfo = NetworkUtils.getActiveNetworkInfo(AppContext.getApplication());
    // A null NetworkInfo counts as offline, the same as a disconnected one.
    if ((networkInfo != null) && (networkInfo.isConnected()))
    {
      // The lines below use shareMenu directly, so it must be non-null once performFinish2 and
      // applyNavigationMode have run.
      if (this.fragment.shareMenu == null)
      {
        this.fragment.performFinish2();
        this.fragment.applyNavigationMode();
      }
      // A tap while the menu is showing only closes it, without reporting.
      if (this.fragment.shareMenu.isShowing())
      {
        this.fragment.shareMenu.dismiss();
        return;
      }
      this.fragment.shareMenu.show();
      StatReporter.reportCode8Plain(this.fragment.subAction, 0L);
      return;
    }
    ToastUtil.showToast(this.fragment.getActivity(), "当前网络不可用");
  }
}
