/*
 * Back-button click handler that closes the owning label page fragment by calling its
 * finishFragment method.
 */
package com.tencent.tin.module.feedcomponent.label_poly;

import android.view.View;

class BackClickListener
  implements View.OnClickListener
{
  final LabelPolyFragment fragment;

  BackClickListener(LabelPolyFragment labelPolyFragment)
  {
    this.fragment = labelPolyFragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.finishFragment();
  }
}
