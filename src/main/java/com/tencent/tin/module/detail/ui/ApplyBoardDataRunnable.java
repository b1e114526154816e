/*
 * Applies a board-detail response to BoardBatchDetailFragment when run, and does nothing once the
 * fragment has no activity or that activity is finishing. It copies the share, board and batch
 * onto the fragment and picks metro or page layout from the board's template set. It then binds
 * recommendations, comments, likes, partner url, music and edit rights. Last, it reveals the panel
 * and positions the list at the like area, at a comment being replied to, at the last comment, or
 * at the page computed by buildImageDataList. ReplyInputRunnable reaches the fragment back through
 * this object.
 */
package com.tencent.tin.module.detail.ui;

import QUALEBEX.GetBoardBatchDetailRsp;
import QUALEBEX.TemplateSet;

import android.text.TextUtils;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.detail.util.ViewUtils;
import com.tencent.tin.template.gear.TemplateManager;
import com.tencent.tin.template.gear.VideoPlaybackManager;

class ApplyBoardDataRunnable implements Runnable {
    final BoardBatchDetailFragment fragment;
    final GetBoardBatchDetailRsp response;

    ApplyBoardDataRunnable(BoardBatchDetailFragment fragment, GetBoardBatchDetailRsp getBoardBatchDetailRsp) {
        this.fragment = fragment;
        this.response = getBoardBatchDetailRsp;
    }

    @Override
    public void run() {
        // Every step below is skipped when the fragment has no activity or it is finishing, so no
        // view call runs against a closing screen.
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            Logger.debug("MBoardBatchDetailFragment", "start set UI");
            // The fragment's share, board and batch are replaced before the layout and bind calls
            // below, which take no arguments.
            this.fragment.boardLoaded = true;
            this.fragment.share = this.response.share;
            this.fragment.board = this.response.board;
            this.fragment.batch = this.response.batch;
            TemplateSet templateSet;
            boolean metroMode;
            // Metro mode needs a non-null board whose templateSetId TemplateManager resolves to a
            // set with templateType 1. A null board or an unknown set falls back to page mode, and
            // templateSet is only assigned when the board check passes.
            if (this.fragment.board != null
                    && (templateSet = TemplateManager.getInstance().getTemplateSetById(this.fragment.board.templateSetId)) != null
                    && templateSet.templateType == 1) {
                // enableMetroMode is called on every run that picks metro, even when the fragment
                // was already in metro mode.
                this.fragment.detailView.enableMetroMode();
                metroMode = true;
            } else {
                metroMode = false;
            }
            // the layout is rebuilt only when switching between metro and page mode
            if (metroMode) {
                if (!this.fragment.metroLayoutMode) {
                    this.fragment.clearBackground();
                    this.fragment.buildMetroLayout();
                }
                // Both branches bind board info. Metro then refreshes the detail view, while page
                // mode binds the page list instead.
                this.fragment.bindBoardInfo();
                this.fragment.refreshDetailView();
                // The mode is recorded only after binding, so on the next run the inner checks
                // compare against this run's mode. Example: last run page (false), this run metro,
                // so the background is cleared and the metro layout built.
                this.fragment.metroLayoutMode = metroMode;
            } else {
                if (this.fragment.metroLayoutMode) {
                    this.fragment.clearBackground();
                    this.fragment.releaseMetroLayout();
                }
                this.fragment.bindBoardInfo();
                this.fragment.bindPageList();
                this.fragment.metroLayoutMode = metroMode;
            }
            // Both kinds of media layout are released whichever mode was chosen, after the new
            // layout is in place.
            VideoPlaybackManager.getInstance().releaseMediaLayout();
            VideoPlaybackManager.getInstance().releaseMetroMediaLayout();
            // Recommendations read the board's profile, so they are skipped without a board.
            // Comment and like lists are passed on with whatever the response holds.
            if (this.response.board != null) {
                this.fragment.setRecommendBatches(this.response.board.profile, this.response.otherBoards);
            }
            this.fragment.setCommentList(this.response.commentList);
            this.fragment.setLikeList(this.response.likeProfileList);
            // The partner url is applied only when the board owner's profile role is 2.
            if (this.response.board != null && this.response.board.profile != null && this.response.board.profile.role == 2) {
                this.fragment.setPartnerUrl(this.response.board.partnerUrl);
            }
            if (this.response.board != null && this.response.board.song != null) {
                this.fragment.buildMusicInfo(this.response.board.song);
            }
            Logger.info("BoardBatchDetailFragment", "board url=" + (this.response.board != null ? this.response.board.partnerUrl : null));
            // The editable flag changes only when the board and its profile exist. It is true
            // exactly when the owner's uid equals the logged-in account's uid.
            if (this.fragment.board != null && this.fragment.board.profile != null) {
                if (this.fragment.board.profile.uid == AppContext.getAccount().getUid()) {
                    this.fragment.setEditable(true);
                } else {
                    this.fragment.setEditable(false);
                }
            }
            // The returned page is used only by the last positioning branch, and only when it is
            // above zero.
            int targetPage = this.fragment.buildImageDataList();
            // 0 is View.VISIBLE, so the panel appears while the blank view is hidden.
            ViewUtils.setViewVisibility(0, this.fragment.panelContainer);
            this.fragment.detailView.hideBlankView();
            // Positioning is exclusive: the like area wins, then comment handling, then the saved
            // page index.
            if (this.fragment.toLike) {
                int likeAreaIdx = this.fragment.detailView.getLikeAreaIdx();
                int height = this.fragment.titleBar.getHeight();
                // The like area is placed just below the title bar, offset by the bar's height in
                // pixels.
                this.fragment.detailView.setPageSelectionFromTop(likeAreaIdx, height);
                Logger.info("BoardBatchDetailFragment", "ToLike: idx: " + likeAreaIdx);
            } else if (this.fragment.toComment) {
                int count = this.fragment.detailView.getCount();
                // With a target comment id this block ends in a return, which skips the keyboard,
                // goLastComment and the later pendingRefresh. When guestProfile is null only the
                // index lookup happens.
                if (!TextUtils.isEmpty(this.fragment.commentId)) {
                    int commentPosition = this.fragment.detailView.findCommentIndex(this.fragment.commentId);
                    if (this.fragment.guestProfile != null) {
                        this.fragment.replyViewIndex = commentPosition;
                        this.fragment.replyProfile = this.fragment.guestProfile;
                        this.fragment.replying = true;
                        // The hint uses the nickname when present, otherwise the numeric uid.
                        String hint = !TextUtils.isEmpty(this.fragment.replyProfile.nickname)
                                ? String.format("\u56de\u590d%s:", this.fragment.replyProfile.nickname)
                                : String.format("\u56de\u590d%d:", Long.valueOf(this.fragment.replyProfile.uid));
                        this.fragment.replyInput.setHint(hint);
                        this.fragment.replyInput.requestFocus();
                        // Both rects are filled first because the selection offset below is
                        // computed from their tops.
                        this.fragment.panelContainer.getGlobalVisibleRect(this.fragment.replyRect);
                        this.fragment.detailView.getGlobalVisibleRect(this.fragment.listRect);
                        // Selects the row after the comment at the panel's top relative to the
                        // list, so the comment ends just above the reply panel. Example: panel top
                        // 900 and list top 200 place that row 700 px below the list top.
                        this.fragment.detailView.setPageSelectionFromTop(this.fragment.replyViewIndex + 1, this.fragment.replyRect.top - this.fragment.listRect.top);
                        Logger.info("BoardBatchDetailFragment",
                                "Expand, mReplyViewIndex: " + this.fragment.replyViewIndex + ", kr.top: " + this.fragment.replyRect.top + ", dR.top: "
                                + this.fragment.listRect.top + ", mReplyViewHeight: " + this.fragment.replyViewHeight);
                        this.fragment.pendingRefresh = true;
                    }
                    return;
                }
                // count is only logged here.
                Logger.info("BoardBatchDetailFragment", "commentIdx: " + count);
                if (this.fragment.expandKeyboard) {
                    this.fragment.replyInput.requestFocus();
                    this.fragment.inputMethodManager.showSoftInput(this.fragment.replyInput, 0);
                    // goLastComment runs 150 ms later through ReplyInputRunnable, after the soft
                    // keyboard has been requested.
                    this.fragment.postOnUiThreadDelayed(new ReplyInputRunnable(this), 150L);
                } else {
                    this.fragment.goLastComment();
                }
                this.fragment.pendingRefresh = true;
            } else if (this.fragment.index > 0 && targetPage > 0 && !this.fragment.metroLayoutMode) {
                int position = targetPage + this.fragment.detailView.getHeaderViewsCount();
                this.fragment.detailView.setPageSelection(position);
            }
            Logger.debug("MBoardBatchDetailFragment", "end set UI");
        }
    }
}
