/*
 * Callback that a recommended-board view calls with the clicked view and its item, for avatar,
 * follow, like and mark clicks.
 */
package com.tencent.tin.module.explore.ui.widget;

import android.view.View;

public abstract interface OperateRecommendBoardCallback<T>
{
  public abstract void onAvatarClick(View view, T item);

  public abstract void onFollowClick(View view, T item);

  public abstract void onLikeClick(View view, T item);

  public abstract void onMarkClick(View view, T item);
}
