/*
 * Retry handler for the blank error view; it reloads the tag page from the network and skips the
 * cache.
 */
package com.tencent.tin.module.feedcomponent.label_poly;

import android.view.View;

class RetryClickListener
  implements View.OnClickListener
{
  final LabelPolyFragment fragment;

  RetryClickListener(LabelPolyFragment labelPolyFragment)
  {
    this.fragment = labelPolyFragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.refreshFromNetwork();
  }
}
