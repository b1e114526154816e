/*
 * Tracks the grid's scrolling on behalf of LabelPolyViewImpl. Scroll-state changes pause image
 * downloads and suppress the grid while it moves. Scroll callbacks rebuild a pixel offset from
 * cached row heights, set the direction in owner.scrollState and pass both to
 * owner.onScrollChanged, which moves the cover. Every value it reads or writes lives in owner
 * fields, so owner.init must have run first.
 */
package com.tencent.tin.module.feedcomponent.label_poly.ui.impl;

import android.view.View;
import android.widget.AbsListView;

import com.tencent.component.utils.ScrollMonitor;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.widget.scroll.ScrollState;

class GridScrollListener implements AbsListView.OnScrollListener {
    final LabelPolyViewImpl owner;

    GridScrollListener(LabelPolyViewImpl labelPolyViewImpl) {
        this.owner = labelPolyViewImpl;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int state) {
        // States 0, 1 and 2 are AbsListView's idle, touch-scroll and fling states.
        switch (state) {
            case 0:
                Logger.debug(LabelPolyViewImpl.TAG, "onScrollStateChanged, IDLE");
                // Once idle, boardVisitor is handed to the grid's children through forEachChild,
                // and the grid is unsuppressed.
                this.owner.feedGridView.forEachChild(this.owner.boardVisitor);
                this.owner.feedGridView.setSuppressed(false);
                return;
            case 1:
                Logger.debug(LabelPolyViewImpl.TAG, "onScrollStateChanged, SCROLL");
                // During a finger scroll, a ScrollMonitor level above 1 is handled like idle;
                // otherwise downloads pause and the grid is suppressed, as in a fling.
                if (ScrollMonitor.getLevel() > 1) {
                    this.owner.feedGridView.forEachChild(this.owner.boardVisitor);
                    this.owner.feedGridView.setSuppressed(false);
                    return;
                }
                AppContext.getDownloader().pause();
                this.owner.feedGridView.setSuppressed(true);
                return;
            case 2:
                Logger.debug(LabelPolyViewImpl.TAG, "onScrollStateChanged, FLING");
                AppContext.getDownloader().pause();
                this.owner.feedGridView.setSuppressed(true);
                return;
            default:
                return;
        }
    }

    // Derives the grid's total scroll offset from the cached row heights.
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.owner.headerGridView.getChildCount() > 0) {
            int firstVisiblePosition = this.owner.headerGridView.getFirstVisiblePosition();
            int childIndex = 0;
            // Walks the visible positions alongside child indexes 0, 1, 2 and so on. A height is
            // cached only at positions that start a row (position divisible by the column count),
            // and only when it is missing or has changed.
            for (int position = this.owner.headerGridView.getFirstVisiblePosition(); position <= this.owner.headerGridView.getLastVisiblePosition(); position++) {
                if ((this.owner.rowHeights.indexOfKey(position) < 0 || this.owner.headerGridView.getChildAt(childIndex).getHeight() != this.owner.rowHeights.get(position)) && position % this.owner.headerGridView.getNumColumnsCompat() == 0) {
                    this.owner.rowHeights.put(position, this.owner.headerGridView.getChildAt(childIndex).getHeight());
                }
                childIndex++;
            }
            View childAt = this.owner.headerGridView.getChildAt(0);
            if (childAt != null) {
                // Three cases follow: the first visible position moved back, stayed the same, or
                // moved forward relative to lastFirstVisible.
                if (this.owner.lastFirstVisible >= firstVisiblePosition) {
                    if (firstVisiblePosition < this.owner.lastFirstVisible) {
                        int skippedHeight = 0;
                        // A jump of more than one position also counts the cached heights of the
                        // positions strictly between the old and new first positions.
                        if (this.owner.lastFirstVisible - firstVisiblePosition != 1) {
                            for (int position = this.owner.lastFirstVisible - 1; position > firstVisiblePosition; position--) {
                                if (this.owner.rowHeights.indexOfKey(position) > 0) {
                                    skippedHeight += this.owner.rowHeights.get(position);
                                }
                            }
                        }
                        // Scrolling back takes the new first child's height, plus any skipped
                        // rows, off the running offset.
                        this.owner.accumulatedOffset -= childAt.getHeight() + skippedHeight;
                        this.owner.firstChildHeight = childAt.getHeight();
                    } else if (firstVisiblePosition == 0) {
                        this.owner.firstChildHeight = childAt.getHeight();
                    }
                } else if (firstVisiblePosition - this.owner.lastFirstVisible != 1) {
                    int skippedHeight = 0;
                    for (int position = firstVisiblePosition - 1; position > this.owner.lastFirstVisible; position--) {
                        if (this.owner.rowHeights.indexOfKey(position) > 0) {
                            skippedHeight += this.owner.rowHeights.get(position);
                        }
                    }
                    this.owner.accumulatedOffset += this.owner.firstChildHeight + skippedHeight;
                    this.owner.firstChildHeight = childAt.getHeight();
                } else {
                    this.owner.accumulatedOffset += this.owner.firstChildHeight;
                    this.owner.firstChildHeight = childAt.getHeight();
                }
                // The owner starts this at -1; clamping it here means a later forward step never
                // adds a negative height.
                if (this.owner.firstChildHeight < 0) {
                    this.owner.firstChildHeight = 0;
                }
                // The offset is the summed heights above the first child minus that child's top.
                // Example: after one 200 px row has scrolled past, accumulatedOffset is 200, and a
                // first child at top -10 gives scrollY 210.
                this.owner.scrollY = this.owner.accumulatedOffset - childAt.getTop();
                this.owner.lastFirstVisible = firstVisiblePosition;
                // A growing scrollY means the content moved up (UP), a shrinking one DOWN, and an
                // equal one STOP; lastScrollY is updated only after onScrollChanged has seen the
                // new value.
                if (this.owner.lastScrollY < this.owner.scrollY) {
                    this.owner.scrollState = ScrollState.UP;
                } else if (this.owner.scrollY < this.owner.lastScrollY) {
                    this.owner.scrollState = ScrollState.DOWN;
                } else {
                    this.owner.scrollState = ScrollState.STOP;
                }
                this.owner.onScrollChanged(this.owner.scrollY, false, false, this.owner.scrollState);
                this.owner.lastScrollY = this.owner.scrollY;
            }
        }
    }
}
