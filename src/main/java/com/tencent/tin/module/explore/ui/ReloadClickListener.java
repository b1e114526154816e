/*
 * Click handler that reloads the fragment through onRefresh, ignoring the tap while a refresh is
 * already in progress.
 */
package com.tencent.tin.module.explore.ui;

import android.view.View;

class ReloadClickListener
  implements View.OnClickListener
{
  final OperateRecommendPersonFragment fragment;

  ReloadClickListener(OperateRecommendPersonFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    if (!this.fragment.refreshing)
      this.fragment.onRefresh();
  }
}
