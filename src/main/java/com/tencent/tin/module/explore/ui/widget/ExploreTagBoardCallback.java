/*
 * Callback that a tag board view calls with the clicked view and its item.
 */
package com.tencent.tin.module.explore.ui.widget;

import android.view.View;

public abstract interface ExploreTagBoardCallback<T>
{
  public abstract void onTagBoardClick(View view, T item);
}
