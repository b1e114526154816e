/*
 * Callbacks that receive the refreshing view when a refresh starts and when it completes.
 */
package com.tencent.component.widget;

import android.view.View;

public abstract interface OnRefreshListener<V extends View>
{
  public abstract void onRefresh(PullToRefreshBase<V> refreshView);

  public abstract void onRefreshComplete(PullToRefreshBase<V> refreshView);
}
