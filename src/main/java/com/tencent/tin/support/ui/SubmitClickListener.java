package com.tencent.tin.support.ui;

import android.view.View;

/**
 * Send button handler. Runs validation, which calls sendFeedback only if every check passes.
 */
class SubmitClickListener
  implements View.OnClickListener
{
  final FeedbackBaseFragment activity;

  SubmitClickListener(FeedbackBaseFragment paramFeedbackBaseFragment)
  {
    this.activity = paramFeedbackBaseFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.onRefresh();
  }
}
