/*
 * Plays the tab indicator's animation when posted by CorrectViewImpl.showGuideDelayed.
 */
package com.tencent.tin.module.maintab.ui.correct.view.impl;

class TabIndicatorRunnable implements Runnable {
    final CorrectViewImpl owner;

    TabIndicatorRunnable(CorrectViewImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.tabIndicator.playAnimation();
    }
}
