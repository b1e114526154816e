/*
 * Click handler for the add-story button that starts the fragment's sign-in-then-publish flow.
 */
package com.tencent.tin.module.feedcomponent.label_poly;

import android.view.View;

class PublishClickListener
  implements View.OnClickListener
{
  final LabelPolyFragment fragment;

  PublishClickListener(LabelPolyFragment labelPolyFragment)
  {
    this.fragment = labelPolyFragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.publishNewPost();
  }
}
