/*
 * Watches size changes reported for the detail view, records on the fragment whether the soft
 * keyboard is up, and posts the matching show or hide runnable to the UI thread.
 */
package com.tencent.tin.module.detail.ui;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.detail.ui.widget.BoardScrollListener;

class KeyboardResizeListener implements BoardScrollListener {

    final BoardBatchDetailFragment fragment;

    KeyboardResizeListener(BoardBatchDetailFragment boardBatchDetailFragment) {
        this.fragment = boardBatchDetailFragment;
    }

    @Override
    public void onPositionChanged(int i, int i2, int i3, int i4) {
        Logger.i("BoardBatchDetailFragment", "OnResize, h: " + i2 + ", oldh: " + i4);
        // a height change of more than 200 px means the soft keyboard was shown or hidden
        if (i4 - i2 > 200) {
            this.fragment.inputExpanded = true;
            this.fragment.postOnUiThread(new KeyboardShownRunnable(this));
        } else if (i2 - i4 > 200) {
            this.fragment.inputExpanded = false;
            this.fragment.postOnUiThread(new KeyboardHiddenRunnable(this));
        }
    }
}
