/*
 * Click handler given to the empty view; it starts the same sign-in-then-publish flow as the
 * add-story button.
 */
package com.tencent.tin.module.feedcomponent.label_poly;

import android.view.View;

class PublishClickListener2
  implements View.OnClickListener
{
  final LabelPolyFragment fragment;

  PublishClickListener2(LabelPolyFragment labelPolyFragment)
  {
    this.fragment = labelPolyFragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.publishNewPost();
  }
}
