package com.tencent.tin.support.ui;

import android.view.View;

/**
 * Closes the feedback fragment when the bar's back button is pressed.
 */
class BackClickListener
  implements View.OnClickListener
{
  final FeedbackBaseFragment activity;

  BackClickListener(FeedbackBaseFragment paramFeedbackBaseFragment)
  {
    this.activity = paramFeedbackBaseFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.finishFragment();
  }
}
