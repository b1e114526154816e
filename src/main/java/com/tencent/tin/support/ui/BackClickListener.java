/*
 * Click handler for the feedback screen's own back button; it closes the fragment that owns it.
 */
package com.tencent.tin.support.ui;

import android.view.View;

class BackClickListener
  implements View.OnClickListener
{
  final FeedbackBaseFragment fragment;

  BackClickListener(FeedbackBaseFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.finishFragment();
  }
}
