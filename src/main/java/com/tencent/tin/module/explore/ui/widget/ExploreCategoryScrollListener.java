/*
 * Tracks how far, in pixels, and which way the category view's list has scrolled, and throttles
 * image work while it scrolls. onScroll keeps a per-row height map in the view. It uses that map
 * to turn a change of first visible position into a pixel offset, then reports the result through
 * the view's onScrollChanged. onScrollStateChanged pauses the shared downloader and sets the
 * grid's suppressed flag during flings and first touch scrolls, and clears the flag when scrolling
 * settles. All running state lives in fields of the category view, so it carries over between
 * calls.
 */
package com.tencent.tin.module.explore.ui.widget;

import android.view.View;
import android.widget.AbsListView;

import com.tencent.component.utils.ScrollMonitor;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.widget.scroll.ScrollState;

class ExploreCategoryScrollListener
    implements AbsListView.OnScrollListener
{
  final ExploreCategoryView categoryView;

  ExploreCategoryScrollListener(ExploreCategoryView view)
  {
    this.categoryView = view;
  }

  @Override
  public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // With no children there is no row to measure or anchor the offset to, so nothing is updated
    // or reported.
    if (this.categoryView.listView.getChildCount() > 0)
    {
      int firstVisible = this.categoryView.listView.getFirstVisiblePosition();
      // position and childIndex advance together, which relies on child i showing adapter position
      // firstVisible + i.
      int position = this.categoryView.listView.getFirstVisiblePosition();
      int childIndex = 0;
      // Remember the height of each row, keyed by the position of its first item
      while (position <= this.categoryView.listView.getLastVisiblePosition())
      {
        // Only positions that are multiples of the column count, the first cell of each row, are
        // stored, and a stored height is replaced when the row's measured height changes. With 3
        // columns, positions 0, 3 and 6 get entries, while 1, 2, 4 and 5 never do.
        if (((this.categoryView.scrollPositions.indexOfKey(position) < 0)
            || (this.categoryView.listView.getChildAt(childIndex).getHeight() != this.categoryView.scrollPositions.get(position)))
            && (position % this.categoryView.listView.getNumColumnsCompat() == 0))
          this.categoryView.scrollPositions.put(position, this.categoryView.listView.getChildAt(childIndex).getHeight());
        position++;
        childIndex++;
      }
      View firstChild = this.categoryView.listView.getChildAt(0);
      if (firstChild != null)
      {
        // Scrolled forward, so the old first row has left the top. Its height, held in
        // headerOffset, plus the stored heights of rows jumped over, is added to the offset.
        // Example with 2 columns: lastPosition 0, headerOffset 200, firstVisible 4 and row 2
        // stored as 180. pos runs 3 then 2, skippedHeight is 180, and scrollOffset grows by 380.
        if (this.categoryView.lastPosition < firstVisible)
        {
          int skippedHeight = 0;
          // A one-row step in a multi-column grid moves more than one position. The loop then
          // visits only non-row positions and adds nothing.
          if (firstVisible - this.categoryView.lastPosition != 1)
          {
            for (int pos = firstVisible - 1; pos > this.categoryView.lastPosition; pos--)
            {
              if (this.categoryView.scrollPositions.indexOfKey(pos) > 0)
                skippedHeight += this.categoryView.scrollPositions.get(pos);
            }
          }
          this.categoryView.scrollOffset += skippedHeight + this.categoryView.headerOffset;
          this.categoryView.headerOffset = firstChild.getHeight();
        }
        else if (firstVisible < this.categoryView.lastPosition)
        {
          int skippedHeight = 0;
          if (this.categoryView.lastPosition - firstVisible != 1)
          {
            for (int pos = this.categoryView.lastPosition - 1; pos > firstVisible; pos--)
            {
              if (this.categoryView.scrollPositions.indexOfKey(pos) > 0)
                skippedHeight += this.categoryView.scrollPositions.get(pos);
            }
          }
          this.categoryView.scrollOffset -= skippedHeight + firstChild.getHeight();
          this.categoryView.headerOffset = firstChild.getHeight();
        }
        else if (firstVisible == 0)
        {
          this.categoryView.headerOffset = firstChild.getHeight();
        }
        if (this.categoryView.headerOffset < 0)
          this.categoryView.headerOffset = 0;
        // getTop is zero or negative once the first row is partly hidden, so subtracting it adds
        // the hidden part. scrollOffset 200 and top -30 give scrollTop 230.
        this.categoryView.scrollTop = this.categoryView.scrollOffset - firstChild.getTop();
        this.categoryView.lastPosition = firstVisible;
        // A larger scrollTop than last time means content moved up and is reported as UP. Equal
        // values report STOP.
        if (this.categoryView.lastScrollY < this.categoryView.scrollTop)
          this.categoryView.scrollState = ScrollState.UP;
        else if (this.categoryView.scrollTop < this.categoryView.lastScrollY)
          this.categoryView.scrollState = ScrollState.DOWN;
        else
          this.categoryView.scrollState = ScrollState.STOP;
        // lastScrollY is written only after the callback, so during onScrollChanged the view still
        // holds the previous value.
        this.categoryView.onScrollChanged(this.categoryView.scrollTop, false, false, this.categoryView.scrollState);
        this.categoryView.lastScrollY = this.categoryView.scrollTop;
      }
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView listView, int state)
  {
    // Idle, and touch scrolls after the first, run the pull-down listener over the grid's children
    // and lift suppression. The first touch scroll and every fling pause the downloader and
    // suppress the grid.
    switch (state)
    {
    case SCROLL_STATE_IDLE:
      Logger.debug(ExploreCategoryView.TAG, "onScrollStateChanged, IDLE");
      this.categoryView.gridView.forEachChild(this.categoryView.pullDownListener);
      this.categoryView.gridView.setSuppressed(false);
      break;
    case SCROLL_STATE_TOUCH_SCROLL:
      Logger.debug(ExploreCategoryView.TAG, "onScrollStateChanged, SCROLL");
      // A ScrollMonitor count above 1 makes a touch scroll behave like idle instead of pausing
      // downloads.
      if (ScrollMonitor.getScrollCount() > 1)
      {
        this.categoryView.gridView.forEachChild(this.categoryView.pullDownListener);
        this.categoryView.gridView.setSuppressed(false);
        break;
      }
      AppContext.getDownloader().pause();
      this.categoryView.gridView.setSuppressed(true);
      break;
    case SCROLL_STATE_FLING:
      Logger.debug(ExploreCategoryView.TAG, "onScrollStateChanged, FLING");
      AppContext.getDownloader().pause();
      this.categoryView.gridView.setSuppressed(true);
      break;
    default:
      break;
    }
  }
}
