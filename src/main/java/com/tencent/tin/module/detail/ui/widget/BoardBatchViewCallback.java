/*
 * Maps playback events of the motion effect onto the owner's updateMvAlpha: start and finish both
 * pass true, pause passes false, and the second argument is false in every case.
 */
package com.tencent.tin.module.detail.ui.widget;

import com.tencent.tin.widget.mvView.MVListener;

/**
 * 动效播放状态监听器
 */
class BoardBatchViewCallback implements MVListener {
    final BoardBatchDetailView owner;

    BoardBatchViewCallback(BoardBatchDetailView view) {
        owner = view;
    }

    @Override
    public void start() {
        owner.updateMvAlpha(true, false);
    }

    @Override
    public void pause() {
        owner.updateMvAlpha(false, false);
    }

    @Override
    public void finish() {
        owner.updateMvAlpha(true, false);
    }
}
