/*
 * Runnable that asks VideoPlaybackManager to select a video in detailView's list view, reaching
 * the fragment through the MediaClickListener2 it was built with.
 */
package com.tencent.tin.module.detail.ui;

import com.tencent.tin.template.gear.VideoPlaybackManager;

class ListViewAttachRunnable implements Runnable {

    final MediaClickListener2 listener;

    ListViewAttachRunnable(MediaClickListener2 mediaClickListener2) {
        this.listener = mediaClickListener2;
    }

    @Override
    public void run() {
        VideoPlaybackManager.getInstance().selectListVideo(this.listener.fragment.detailView.getListView());
    }
}
