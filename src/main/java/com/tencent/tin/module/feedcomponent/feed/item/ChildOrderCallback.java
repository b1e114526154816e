/*
 * Sets the drawing order for the photo pager that FeedItemView.initPager installs it on, so the
 * later children paint first and the earlier ones paint on top.
 */
package com.tencent.tin.module.feedcomponent.feed.item;

import android.support.v7.widget.RecyclerView;

class ChildOrderCallback
  implements RecyclerView.ChildDrawingOrderCallback
{
  final FeedItemView feedItem;

  ChildOrderCallback(FeedItemView view)
  {
    this.feedItem = view;
  }

  // draws the children in reverse order
  @Override
  public int onGetChildDrawingOrder(int childCount, int index)
  {
    // Example: with 4 children, drawing step 0 returns child 3 and step 3 returns child 0.
    return childCount - index - 1;
  }
}
