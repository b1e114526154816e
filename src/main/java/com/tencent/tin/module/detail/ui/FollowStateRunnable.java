/*
 * Pushes the board owner's hasFollowed flag into the detail view, and skips the update when the
 * fragment has no activity or it is finishing.
 */
package com.tencent.tin.module.detail.ui;

class FollowStateRunnable implements Runnable {
    final BoardBatchDetailFragment fragment;

    FollowStateRunnable(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            this.fragment.detailView.setFollowState(this.fragment.board.profile.hasFollowed);
        }
    }
}
