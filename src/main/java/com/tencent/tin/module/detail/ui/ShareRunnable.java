/*
 * When run, it copies the captured ShareObject's mShare onto the fragment's share field, so the
 * fragment gets it at the moment the runnable executes.
 */
package com.tencent.tin.module.detail.ui;

import com.tencent.tin.proxy.fakefeed.ShareObject;

class ShareRunnable implements Runnable {

    final BoardBatchDetailFragment fragment;

    final ShareObject shareObject;

    ShareRunnable(BoardBatchDetailFragment fragment, ShareObject shareObject) {
        this.fragment = fragment;
        this.shareObject = shareObject;
    }

    @Override
    public void run() {
        fragment.share = shareObject.mShare;
    }

}
