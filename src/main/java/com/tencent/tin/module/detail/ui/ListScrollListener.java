/*
 * Scroll listener of the batch detail list that drives media playback, image downloading and the
 * reply and bottom panels of BoardBatchDetailFragment. In each scroll state it acts on the metro
 * layout when metroLayoutMode is set, and on detailView otherwise. onScroll updates statistics and
 * the title bar, and sets the bottomPanelBind and pageInitialized flags that KeyboardShownRunnable
 * and LikeClickListener read.
 */
package com.tencent.tin.module.detail.ui;

import android.view.View;
import android.widget.AbsListView;

import com.tencent.component.utils.ScrollMonitor;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.detail.DetailViewIds;

class ListScrollListener implements AbsListView.OnScrollListener {

    final BoardBatchDetailFragment fragment;

    ListScrollListener(BoardBatchDetailFragment boardBatchDetailFragment) {
        this.fragment = boardBatchDetailFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        switch (i) {
            // 0 is SCROLL_STATE_IDLE: playback and scrolling flags are cleared or suppression is
            // lifted, a video is picked, and leftover reply UI is tidied.
            case 0:
                if (this.fragment.metroLayoutMode) {
                    if (this.fragment.metroLayout != null) {
                        this.fragment.metroLayout.setPlaying(false);
                        this.fragment.metroLayout.setScrolling(false);
                    }
                } else {
                    this.fragment.detailView.forEachChild(this.fragment.objectCallback);
                    this.fragment.detailView.setSuppressed(false);
                }
                // Video selection is posted, so it runs after this scroll callback returns.
                this.fragment.postOnUiThread(new ScrollIdleRunnable(this));
                // Reaching the last row closes an open reply panel; for example, with 20 rows,
                // last visible position 19 triggers it.
                if (absListView.getLastVisiblePosition() == absListView.getCount() - 1 && this.fragment.replyPanelShown) {
                    this.fragment.hideReplyPanel();
                }
                // An expanded input is closed through LoadPagesRunnable, which calls
                // hideReplyInput.
                if (this.fragment.inputExpanded) {
                    this.fragment.postOnUiThread(new LoadPagesRunnable(this));
                }
                if (this.fragment.replying) {
                    this.fragment.clearReply();
                }
                break;
            // 1 is SCROLL_STATE_TOUCH_SCROLL. Above ScrollMonitor level 1, the metro layout stops
            // playing while marked scrolling, or detailView stays unsuppressed. At level 1 or
            // below, the metro layout plays, or downloads pause and detailView is suppressed.
            case 1:
                if (ScrollMonitor.getLevel() > 1) {
                    if (this.fragment.metroLayoutMode) {
                        if (this.fragment.metroLayout != null) {
                            this.fragment.metroLayout.setPlaying(false);
                            this.fragment.metroLayout.setScrolling(true);
                        }
                    } else {
                        this.fragment.detailView.forEachChild(this.fragment.objectCallback);
                        this.fragment.detailView.setSuppressed(false);
                    }
                } else if (this.fragment.metroLayoutMode) {
                    if (this.fragment.metroLayout != null) {
                        this.fragment.metroLayout.setPlaying(true);
                    }
                } else {
                    AppContext.getDownloader().pause();
                    this.fragment.detailView.setSuppressed(true);
                }
                break;
            // 2 is SCROLL_STATE_FLING: the metro layout plays and is marked scrolling, or
            // downloads pause and detailView is suppressed.
            case 2:
                if (this.fragment.metroLayoutMode) {
                    if (this.fragment.metroLayout != null) {
                        this.fragment.metroLayout.setPlaying(true);
                        this.fragment.metroLayout.setScrolling(true);
                    }
                } else {
                    AppContext.getDownloader().pause();
                    this.fragment.detailView.setSuppressed(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        if (this.fragment.detailView != null) {
            this.fragment.detailView.reportMvStatistics();
        }
        this.fragment.onListScrolled(absListView, i);
        if (this.fragment.metroLayoutMode && this.fragment.metroLayout != null && absListView.indexOfChild(this.fragment.metroLayout) != -1) {
            // The metro layout gets how far its top sits above the list: a top of -150 gives 150,
            // and any top of 0 or more gives 0.
            this.fragment.metroLayout.onMetroScrollTo(0, this.fragment.metroLayout.getTop() >= 0 ? 0 : -this.fragment.metroLayout.getTop());
        }
        // i2 is the visible row count, so this is the last visible child. Its item-type tag
        // decides how the flags change.
        View childAt = absListView.getChildAt(i2 - 1);
        if (childAt != null) {
            Object tag = childAt.getTag(DetailViewIds.board_batch_item_type);
            if (tag != null && (tag instanceof Integer)) {
                int intValue = ((Integer) tag).intValue();
                // For types 1 and 4, once the board has loaded, a pending refresh is consumed
                // instead of updating. Otherwise the title bar is updated, and bottomPanelBind is
                // set when first position + visible count + offset reaches the like area index.
                if (intValue == 1 || intValue == 4) {
                    if (this.fragment.boardLoaded) {
                        if (this.fragment.pendingRefresh) {
                            this.fragment.pendingRefresh = false;
                        } else {
                            this.fragment.updateTitleBarOnScroll(absListView, i);
                            if (this.fragment.metroLayoutMode) {
                                // The offset is -1 in metro mode and 1 otherwise. For example,
                                // first 5, 4 visible and offset 1 give 10, which binds the panel
                                // when getLikeAreaIdx returns 10 or less.
                                i3 = -1;
                            } else {
                                i3 = 1;
                            }
                            if (i3 + (i + i2) >= this.fragment.detailView.getLikeAreaIdx()) {
                                this.fragment.bottomPanelBind = true;
                            } else {
                                this.fragment.bottomPanelBind = false;
                            }
                        }
                    }
                } else if ((intValue == 5 || intValue == 6) && this.fragment.boardLoaded) {
                    this.fragment.bottomPanelBind = true;
                    if (this.fragment.replyPanelShown) {
                        this.fragment.hideReplyPanel();
                    }
                }
            }
        }
        // The parameters are reused: i3 now holds the page count and i2 the last visible position.
        i3 = this.fragment.detailView.getPageCount();
        i2 = absListView.getLastVisiblePosition();
        // pageInitialized holds only while the last visible position is between the page count and
        // the page count + 2. With 10 pages, positions 10 to 12 set it, and 9 or 13 clear it.
        if (i2 > i3 + 2 || i2 < i3) {
            this.fragment.pageInitialized = false;
        } else {
            this.fragment.pageInitialized = true;
        }
    }
}
