/*
 * Callbacks that receive the refreshing view when a refresh starts, stops or is cancelled.
 */
package com.tencent.component.widget;

import android.view.View;

public abstract interface RefreshStateListener<V extends View>
{
  public abstract void onRefreshStart(PullToRefreshBase<V> refreshView);

  public abstract void onRefreshStop(PullToRefreshBase<V> refreshView);

  public abstract void onRefreshCancel(PullToRefreshBase<V> refreshView);
}
