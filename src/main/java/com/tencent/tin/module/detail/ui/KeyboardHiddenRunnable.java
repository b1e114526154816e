/*
 * Restores the input bar after the soft keyboard hides. It clears the reply state, shows
 * likeButton, hides keyboardRightButton (0 and 8 are View.VISIBLE and View.GONE) and re-lays out
 * panelContainer.
 */
package com.tencent.tin.module.detail.ui;

import com.tencent.tin.module.detail.util.ViewUtils;

class KeyboardHiddenRunnable implements Runnable {

    final KeyboardResizeListener listener;

    KeyboardHiddenRunnable(KeyboardResizeListener keyboardResizeListener) {
        this.listener = keyboardResizeListener;
    }

    @Override
    public void run() {
        this.listener.fragment.clearReply();
        ViewUtils.setViewVisibility(0, this.listener.fragment.likeButton);
        ViewUtils.setViewVisibility(8, this.listener.fragment.keyboardRightButton);
        this.listener.fragment.panelContainer.requestLayout();
    }
}
