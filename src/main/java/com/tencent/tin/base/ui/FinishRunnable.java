/*
 * Posted by BaseHostFragment.performFinish2 to deliver the target's pending result.
 */
package com.tencent.tin.base.ui;

class FinishRunnable implements Runnable {
    final BaseHostFragment owner;
    final BaseHostFragment target;

    FinishRunnable(BaseHostFragment owner, BaseHostFragment target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void run() {
        // Checked again at run time, when the target may no longer be active.
        if (target.isActiveHost()) {
            target.onLeaveForeground();
        }
    }
}
