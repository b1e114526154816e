/*
 * Adjusts the detail screen after the soft keyboard shows. It hides likeButton, shows
 * keyboardRightButton, re-lays out panelContainer, then repositions the list.
 */
package com.tencent.tin.module.detail.ui;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.detail.util.ViewUtils;

class KeyboardShownRunnable implements Runnable {

    final KeyboardResizeListener listener;

    KeyboardShownRunnable(KeyboardResizeListener keyboardResizeListener) {
        this.listener = keyboardResizeListener;
    }

    @Override
    public void run() {
        ViewUtils.setViewVisibility(8, this.listener.fragment.likeButton);
        ViewUtils.setViewVisibility(0, this.listener.fragment.keyboardRightButton);
        this.listener.fragment.panelContainer.requestLayout();
        // When the bottom panel is bound, goLastComment runs here, and again at the end when no
        // refresh is pending.
        if (this.listener.fragment.bottomPanelBind) {
            this.listener.fragment.goLastComment();
        }
        // A pending refresh is consumed once. Item replyViewIndex + 1 is placed at the screen
        // distance between panelContainer's top and detailView's top; for example, tops of 900 and
        // 100 give an offset of 800.
        if (this.listener.fragment.pendingRefresh) {
            this.listener.fragment.pendingRefresh = false;
            this.listener.fragment.panelContainer.getGlobalVisibleRect(this.listener.fragment.replyRect);
            this.listener.fragment.detailView.getGlobalVisibleRect(this.listener.fragment.listRect);
            this.listener.fragment.detailView.setPageSelectionFromTop(this.listener.fragment.replyViewIndex + 1, this.listener.fragment.replyRect.top - this.listener.fragment.listRect.top);
            Logger.i("BoardBatchDetailFragment", "mReplyViewIndex: " + this.listener.fragment.replyViewIndex + ", kr.top: " + this.listener.fragment.replyRect.top + ", dR.top: " + this.listener.fragment.listRect.top + ", mReplyViewHeight: " + this.listener.fragment.replyViewHeight);
        } else if (this.listener.fragment.bottomPanelBind) {
            this.listener.fragment.goLastComment();
        }
    }
}
