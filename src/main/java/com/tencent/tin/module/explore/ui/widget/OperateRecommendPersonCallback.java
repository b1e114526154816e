/*
 * Callback that a recommended-person view calls with the clicked view and its item, for board,
 * follow and profile clicks.
 */
package com.tencent.tin.module.explore.ui.widget;

import android.view.View;

public abstract interface OperateRecommendPersonCallback<T>
{
  public abstract void onBoardClick(View view, T item);

  public abstract void onFollowClick(View view, T item);

  public abstract void onProfileClick(View view, T item);
}
