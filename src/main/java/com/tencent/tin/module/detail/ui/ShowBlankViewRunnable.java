/*
 * Shows an empty or error state built from a ProtocolResult, unless the activity is gone or
 * finishing. It always sets firstPageRequested. Only when the detail view's list is empty does it
 * show the blank view with the result's type, message, retryability and the reload label, hide the
 * panel, more menu and edit button, and hide the music views.
 */
package com.tencent.tin.module.detail.ui;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.detail.StringResIds;
import com.tencent.tin.module.detail.util.ViewUtils;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.widget.blankView.BlankView;

class ShowBlankViewRunnable implements Runnable {
    final ProtocolResult blankInfo;
    final BoardBatchDetailFragment fragment;

    ShowBlankViewRunnable(BoardBatchDetailFragment fragment, ProtocolResult protocolResult) {
        this.fragment = fragment;
        this.blankInfo = protocolResult;
    }

    @Override
    public void run() {
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            this.fragment.firstPageRequested = true;
            if (this.fragment.detailView.isListEmpty()) {
                this.fragment.detailView.showBlankView(BlankView.getBlankType(this.blankInfo), BlankView.getBlankMessage(this.blankInfo), AppContext.getAppResources().getString(StringResIds.reload), BlankView.isRetryable(this.blankInfo));
                // 8 is View.GONE, which removes the panel from layout, while 4 is View.INVISIBLE,
                // so the menu and edit button keep their space.
                ViewUtils.setViewVisibility(8, this.fragment.panelContainer);
                ViewUtils.setViewVisibility(4, this.fragment.moreMenu);
                ViewUtils.setViewVisibility(4, this.fragment.editButton);
                this.fragment.hideMusicViews();
            }
        }
    }
}
