/*
 * Posted by ListScrollListener when scrolling goes idle. It picks the video to play from
 * metroLayout in metro mode, and from detailView's list view otherwise.
 */
package com.tencent.tin.module.detail.ui;

import com.tencent.tin.template.gear.VideoPlaybackManager;

class ScrollIdleRunnable implements Runnable {

    final ListScrollListener listener;

    ScrollIdleRunnable(ListScrollListener listScrollListener) {
        this.listener = listScrollListener;
    }

    @Override
    public void run() {
        if (this.listener.fragment.metroLayoutMode) {
            VideoPlaybackManager.getInstance().selectMetroVideo(this.listener.fragment.metroLayout);
        } else {
            VideoPlaybackManager.getInstance().selectListVideo(this.listener.fragment.detailView.getListView());
        }
    }
}
