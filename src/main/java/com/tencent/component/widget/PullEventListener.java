/*
 * Callbacks for a pull in a given Direction: when it starts, its progress as a float, and when it
 * ends.
 */
package com.tencent.component.widget;

import android.view.View;

public abstract interface PullEventListener<V extends View>
{
  public abstract void onPullStart(PullToRefreshBase<V> refreshView, PullToRefreshBase.Direction direction);

  public abstract void onPullProgress(PullToRefreshBase<V> refreshView, PullToRefreshBase.Direction direction, float progress);

  public abstract void onPullEnd(PullToRefreshBase<V> refreshView, PullToRefreshBase.Direction direction);
}
