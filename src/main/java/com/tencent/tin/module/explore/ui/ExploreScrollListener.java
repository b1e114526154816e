/*
 * Scroll listener for the explore list. During flings, and during touch scrolls when ScrollMonitor
 * reports level 1 or lower, it pauses downloads and suppresses the list. Otherwise it pauses tag
 * board children through boardViewCallback and lifts the suppression. onScroll keeps a running
 * pixel offset built from cached row heights, derives the direction from it, and passes both to
 * updateHeader.
 */
package com.tencent.tin.module.explore.ui;

import android.view.View;
import android.widget.AbsListView;

import com.tencent.component.utils.ScrollMonitor;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.widget.scroll.ScrollState;

class ExploreScrollListener implements AbsListView.OnScrollListener {
    final ExploreFragment owner;

    ExploreScrollListener(ExploreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if (ScrollMonitor.getLevel() > 1) {
                    owner.tagListView.forEachChild(owner.boardViewCallback);
                    owner.tagListView.setSuppressed(false);
                } else {
                    AppContext.getDownloader().pause();

                    owner.tagListView.setSuppressed(true);
                }

                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                owner.tagListView.forEachChild(owner.boardViewCallback);
                owner.tagListView.setSuppressed(false);

                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                AppContext.getDownloader().pause();

                owner.tagListView.setSuppressed(true);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view.getChildCount() > 0) {
            int firstPosition = view.getFirstVisiblePosition();
            int index = 0;
            // Caches the height of every visible row by adapter position and rewrites it when a
            // row's height changed; index walks the children in step with the positions.
            for (int i = view.getFirstVisiblePosition(); i <= view.getLastVisiblePosition(); i ++) {
                if (owner.itemHeights.indexOfKey(i) < 0 || view.getChildAt(index).getHeight() != owner.itemHeights.get(i)) {
                    owner.itemHeights.put(i, view.getChildAt(index).getHeight());
                }
                index ++;
            }

            View child = view.getChildAt(0);
            if (child == null) {
                return;
            }

            // Rows left the top. The step adds the old first row's height plus each row skipped in
            // between, using the cached height when indexOfKey is positive and the current first
            // child's height otherwise. For example, the first row moving from 2 to 5 adds
            // firstChildHeight (row 2) plus rows 4 and 3.
            if (owner.lastFirstVisiblePosition < firstPosition) {
                int scrollDistance = 0;
                if (firstPosition - owner.lastFirstVisiblePosition != 1) {
                    for (int i = firstPosition - 1; i > owner.lastFirstVisiblePosition; i--) {
                        if (owner.itemHeights.indexOfKey(i) > 0) {
                            scrollDistance += owner.itemHeights.get(i);
                        } else {
                            scrollDistance += child.getHeight();
                        }
                    }
                }

                owner.totalScrollY += owner.firstChildHeight + scrollDistance;
                owner.firstChildHeight = child.getHeight();
            } else if (firstPosition < owner.lastFirstVisiblePosition) {
                int scrollDistance = 0;
                if (owner.lastFirstVisiblePosition - firstPosition != 1) {
                    for (int i = owner.lastFirstVisiblePosition - 1; i > firstPosition; i--) {
                        if (owner.itemHeights.indexOfKey(i) > 0) {
                            scrollDistance += owner.itemHeights.get(i);
                        } else {
                            scrollDistance += child.getHeight();
                        }
                    }
                }

                owner.totalScrollY -= child.getHeight() + scrollDistance;
                owner.firstChildHeight = child.getHeight();
            } else if (firstPosition == 0) {
                owner.firstChildHeight = child.getHeight();
            }


            // Raises the -1 start value, or any other negative value, to 0 before the next step.
            if (owner.firstChildHeight < 0) {
                owner.firstChildHeight = 0;
            }

            // Rows above plus the scrolled-out part of the first row: with totalScrollY at 600 and
            // a child top of -40, the offset is 640.
            owner.scrollOffset = owner.totalScrollY - child.getTop();
            owner.lastFirstVisiblePosition = firstPosition;
            if(owner.lastScrollOffset < owner.scrollOffset){
                //UP
                owner.scrollState = ScrollState.UP;

            }else if(owner.scrollOffset < owner.lastScrollOffset){
                //DOWN
                owner.scrollState = ScrollState.DOWN;

            }else{
                owner.scrollState = ScrollState.STOP;
            }
            owner.lastScrollOffset = owner.scrollOffset;

            owner.updateHeader(owner.scrollOffset, owner.pendingScrollCheck, false, owner.scrollState);//滑动部分
            if (owner.pendingScrollCheck) {
                owner.pendingScrollCheck = false;
            }
        }
    }
}
