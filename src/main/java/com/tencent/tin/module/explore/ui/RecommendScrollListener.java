/*
 * Tracks the list's scroll position and throttles image work while scrolling. onScrollStateChanged
 * pauses the shared downloader and suppresses list updates during flings, and during touch scrolls
 * when the performance level is 1 or below; when idle it refreshes each child through
 * viewRefreshObserver and lifts suppression. onScroll estimates a pixel scrollY from cached item
 * heights, derives the scroll direction and reports both to the fragment's onScrollChanged.
 */
package com.tencent.tin.module.explore.ui;

import android.view.View;
import android.widget.AbsListView;

import com.tencent.component.utils.ScrollMonitor;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.widget.scroll.ScrollState;

class RecommendScrollListener
  implements AbsListView.OnScrollListener
{
  final OperateRecommendPersonFragment fragment;

  RecommendScrollListener(OperateRecommendPersonFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    switch (scrollState)
    {
    case SCROLL_STATE_IDLE:
      this.fragment.listView.forEachChild(this.fragment.viewRefreshObserver);
      this.fragment.listView.setSuppressed(false);
      break;
    case SCROLL_STATE_TOUCH_SCROLL:
      Logger.d("OperateRecommendPersonFragment", "onScrollStateChanged, SCROLL");
      // Above level 1 a touch scroll is handled like idle: children refresh and suppression is
      // cleared.
      if (ScrollMonitor.getPerformanceLevel() > 1)
      {
        this.fragment.listView.forEachChild(this.fragment.viewRefreshObserver);
        this.fragment.listView.setSuppressed(false);
        break;
      }
      AppContext.getDownloader().pause();
      this.fragment.listView.setSuppressed(true);
      break;
    case SCROLL_STATE_FLING:
      Logger.d("OperateRecommendPersonFragment", "onScrollStateChanged, FLING");
      AppContext.getDownloader().pause();
      this.fragment.listView.setSuppressed(true);
      break;
    default:
      break;
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // Nothing can be measured before the list has children.
    if (view.getChildCount() <= 0)
      return;
    int firstVisiblePosition = view.getFirstVisiblePosition();
    int position = view.getFirstVisiblePosition();
    int childIndex = 0;
    // remember the height of every visible item
    while (position <= view.getLastVisiblePosition())
    {
      // Child index and position advance together, so child 0 belongs to the first visible
      // position; an entry is written only when missing or changed.
      if ((this.fragment.heightCache.indexOfKey(position) < 0) || (view.getChildAt(childIndex).getHeight() != this.fragment.heightCache.get(position)))
        this.fragment.heightCache.put(position, view.getChildAt(childIndex).getHeight());
      position++;
      childIndex++;
    }
    View topChild = view.getChildAt(0);
    if (topChild == null)
      return;
    // scrolledItemsHeight sums the heights of the items above the current top child, and scrollY
    // adds how far that child has moved off the top.
    if (this.fragment.lastFirstVisiblePosition < firstVisiblePosition)
    {
      // add the heights of the items scrolled past since the last call
      int skippedHeight = 0;
      // Skipped items use their cached height, or the top child's height as a fallback; e.g.
      // moving from top 2 to top 5 adds the heights of items 4 and 3 plus the old topItemHeight of
      // item 2.
      if (firstVisiblePosition - this.fragment.lastFirstVisiblePosition != 1)
      {
        for (int index = firstVisiblePosition - 1; index > this.fragment.lastFirstVisiblePosition; index--)
        {
          if (this.fragment.heightCache.indexOfKey(index) > 0)
            skippedHeight += this.fragment.heightCache.get(index);
          else
            skippedHeight += topChild.getHeight();
        }
      }
      this.fragment.scrolledItemsHeight += skippedHeight + this.fragment.topItemHeight;
      this.fragment.topItemHeight = topChild.getHeight();
    }
    else if (firstVisiblePosition < this.fragment.lastFirstVisiblePosition)
    {
      // remove the heights of the items scrolled back into view
      int skippedHeight = 0;
      if (this.fragment.lastFirstVisiblePosition - firstVisiblePosition != 1)
      {
        for (int index = this.fragment.lastFirstVisiblePosition - 1; index > firstVisiblePosition; index--)
        {
          if (this.fragment.heightCache.indexOfKey(index) > 0)
            skippedHeight += this.fragment.heightCache.get(index);
          else
            skippedHeight += topChild.getHeight();
        }
      }
      // Scrolling back subtracts the skipped items and the new top child's height, since that item
      // is no longer above the top.
      this.fragment.scrolledItemsHeight -= skippedHeight + topChild.getHeight();
      this.fragment.topItemHeight = topChild.getHeight();
    }
    else if (firstVisiblePosition == 0)
    {
      this.fragment.topItemHeight = topChild.getHeight();
    }
    if (this.fragment.topItemHeight < 0)
      this.fragment.topItemHeight = 0;
    // Example: with 300 px of items above and a top child at top -40, scrollY is 340.
    this.fragment.scrollY = this.fragment.scrolledItemsHeight - topChild.getTop();
    this.fragment.lastFirstVisiblePosition = firstVisiblePosition;
    // UP means scrollY grew since the last call, DOWN that it shrank, STOP that it is unchanged.
    if (this.fragment.lastScrollY < this.fragment.scrollY)
      this.fragment.scrollState = ScrollState.UP;
    else if (this.fragment.scrollY < this.fragment.lastScrollY)
      this.fragment.scrollState = ScrollState.DOWN;
    else
      this.fragment.scrollState = ScrollState.STOP;
    this.fragment.lastScrollY = this.fragment.scrollY;
    this.fragment.onScrollChanged(this.fragment.scrollY, this.fragment.firstScroll, false, this.fragment.scrollState);
    // firstScroll is passed as true on the first report only, then cleared.
    if (this.fragment.firstScroll)
      this.fragment.firstScroll = false;
  }
}
