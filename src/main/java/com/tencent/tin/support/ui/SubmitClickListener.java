/*
 * Click handler for the send button; it starts the checks and the send in the fragment's
 * onRefresh.
 */
package com.tencent.tin.support.ui;

import android.view.View;

class SubmitClickListener
  implements View.OnClickListener
{
  final FeedbackBaseFragment fragment;

  SubmitClickListener(FeedbackBaseFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.onRefresh();
  }
}
