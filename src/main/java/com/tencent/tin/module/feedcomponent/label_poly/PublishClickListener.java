package com.tencent.tin.module.feedcomponent.label_poly;

import android.view.View;

/**
 * Add-story button. It opens the publish draft only after sign-in succeeds.
 */
class PublishClickListener
  implements View.OnClickListener
{
  final LabelPolyFragment fragment;

  PublishClickListener(LabelPolyFragment paramLabelPolyFragment)
  {
    this.fragment = paramLabelPolyFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    this.fragment.publishNewPost();
  }
}
