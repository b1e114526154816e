/*
 * Runnable posted by ListScrollListener on idle scroll that hides the fragment's reply input.
 */
package com.tencent.tin.module.detail.ui;

class LoadPagesRunnable implements Runnable {

    final ListScrollListener listener;

    LoadPagesRunnable(ListScrollListener listScrollListener) {
        this.listener = listScrollListener;
    }

    @Override
    public void run() {
        this.listener.fragment.hideReplyInput();
    }
}
