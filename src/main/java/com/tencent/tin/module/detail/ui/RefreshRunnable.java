/*
 * Rebuilds the detail screen from the fragment's current board. It uses the metro layout when the
 * board's template set has templateType 1. It clears the background and switches layouts only when
 * that mode changes. It then rebuilds the image list, partner link and music views, and schedules
 * another layout pass two seconds later.
 */
package com.tencent.tin.module.detail.ui;

import QUALEBEX.TemplateSet;

import com.tencent.tin.template.gear.TemplateManager;

class RefreshRunnable implements Runnable {

    final BoardBatchDetailFragment fragment;

    RefreshRunnable(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        boolean metroLayout = false;
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            if (fragment.board != null) {
                // A null board or an unknown template set keeps the page-list layout.
                TemplateSet ts = TemplateManager.getInstance().getTemplateSetById(fragment.board.templateSetId);
                if (ts != null && ts.templateType == 1) {
                    metroLayout = true;
                }
            }

            fragment.bindBoardInfo();
            if (metroLayout) {
                // Entering metro mode clears the background and refreshes the view first; staying
                // in metro mode skips that step.
                if (!fragment.metroLayoutMode) {
                    fragment.clearBackground();
                    fragment.refreshDetailView();
                }
                fragment.bindBoardInfo();
                fragment.buildMetroLayout();
                // The mode is recorded after building, so the next run can detect a change.
                fragment.metroLayoutMode = metroLayout;
            } else {
                if (fragment.metroLayoutMode) {
                    fragment.clearBackground();
                    fragment.releaseMetroLayout();
                }
                fragment.bindBoardInfo();
                fragment.bindPageList();
                fragment.metroLayoutMode = metroLayout;
            }
            fragment.buildImageDataList();
            // The partner link is cleared first, so only boards whose owner has role 2 get one.
            fragment.clearPartnerUrl();
            if (fragment.board != null && fragment.board.profile != null && fragment.board.profile.role == 2) {
                fragment.setPartnerUrl(fragment.board.partnerUrl);
            }

            fragment.hideMusicViews();
            if (fragment.board != null && fragment.board.song != null) {
                fragment.buildMusicInfo(fragment.board.song);
            }

            if (fragment.detailView != null) {
                // 2000 ms later, DelayedRefreshRunnable lays the view out again if the activity is
                // still alive.
                fragment.postOnUiThreadDelayed(new DelayedRefreshRunnable(this), 2000L);
            }
        }
    }

}
