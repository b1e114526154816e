/*
 * Callback that receives a clicked item's index and its view.
 */
package com.tencent.tin.module.feedcomponent.feed.view;

import android.view.View;

public abstract interface ItemClickListener
{
  public abstract void onItemClick(int index, View view);
}
