/*
 * Click handler that keeps a fragment reference but does nothing on click, so attaching it gives a
 * view a click listener with no effect.
 */
package com.tencent.tin.module.explore.ui;

import android.view.View;

class EmptyClickListener
  implements View.OnClickListener
{
  final OperateRecommendPersonFragment fragment;

  EmptyClickListener(OperateRecommendPersonFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
  }
}
