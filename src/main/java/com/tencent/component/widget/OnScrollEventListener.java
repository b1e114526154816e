/*
 * Callback that receives the refreshing view with new and old x and y.
 */
package com.tencent.component.widget;

import android.view.View;

public abstract interface OnScrollEventListener<V extends View>
{
  public abstract void onScrollEvent(PullToRefreshBase<V> refreshView, int x, int y, int oldX, int oldY);
}
