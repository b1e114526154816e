/*
 * Callback that receives the refreshing view with new and old x and y.
 */
package com.tencent.component.widget;

import android.view.View;

public abstract interface OnScrollChangedListener<V extends View>
{
  public abstract void onScrollChanged(PullToRefreshBase<V> refreshView, int x, int y, int oldX, int oldY);
}
