/*
 * Calls goLastComment on the fragment held by the given ApplyBoardDataRunnable, which posts this
 * 150 ms after requesting the soft keyboard.
 */
package com.tencent.tin.module.detail.ui;

class ReplyInputRunnable implements Runnable {
    final ApplyBoardDataRunnable applyRunnable;

    ReplyInputRunnable(ApplyBoardDataRunnable applyRunnable) {
        this.applyRunnable = applyRunnable;
    }

    @Override
    public void run() {
        this.applyRunnable.fragment.goLastComment();
    }
}
