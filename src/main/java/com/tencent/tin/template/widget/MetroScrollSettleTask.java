/*
 * Polls the scroll position through owner.flingEndRunnable at 40 ms intervals until two samples
 * match, with lastScrollY holding the previous sample. When scrolling settles it clears the
 * layout's playing state and restores arranging. It also selects a video unless keepInput is set
 * and the user is still touching.
 */
package com.tencent.tin.template.widget;

import com.tencent.component.utils.ThreadUtils;

class MetroScrollSettleTask implements Runnable {
    public int lastScrollY;
    final MetroScrollView owner;

    MetroScrollSettleTask(MetroScrollView owner2) {
        this.owner = owner2;
    }

    @Override
    public void run() {
        int y = this.owner.getScrollY();
        // Scrolling has stopped once the position no longer changes between checks
        if (this.lastScrollY - y == 0) {
            if (this.owner.layout != null) {
                // With keepInput, arranging follows the touch state and video selection waits
                // until the finger is up. Otherwise arranging is simply re-enabled.
                this.owner.layout.setPlaying(false);
                if (this.owner.keepInput) {
                    this.owner.layout.setArrangeEnabled(this.owner.touching);
                    if (!this.owner.touching) {
                        ThreadUtils.post(new MetroScrollSettleCallback(this));
                    }
                } else {
                    this.owner.layout.setArrangeEnabled(true);
                }
            }
            this.owner.removeCallbacks(this.owner.flingEndRunnable);
            this.owner.flinging = false;
            return;
        }
        // For example, samples of 120, 180 and 180 end the fling on the third check.
        this.lastScrollY = this.owner.getScrollY();
        this.owner.postDelayed(this.owner.flingEndRunnable, 40);
    }
}
