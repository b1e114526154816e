/*
 * Click handler that closes the owning recommendation fragment by calling its finishFragment
 * method whenever the attached view is tapped.
 */
package com.tencent.tin.module.explore.ui;

import android.view.View;

class BackClickListener
  implements View.OnClickListener
{
  final OperateRecommendPersonFragment fragment;

  BackClickListener(OperateRecommendPersonFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.finishFragment();
  }
}
