/*
 * Receives the clustered list's scroll callbacks and ignores both, so attaching it changes nothing
 * about scrolling.
 */
package com.tencent.tin.module.photo_selector.controller;

import android.widget.AbsListView;

/**
 * Scroll listener of the clustered photo list. The list needs no scroll handling of its own.
 */
class ScrollListener implements AbsListView.OnScrollListener {
    final LocalClusterPhotoListFragment fragment;

    ScrollListener(LocalClusterPhotoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
