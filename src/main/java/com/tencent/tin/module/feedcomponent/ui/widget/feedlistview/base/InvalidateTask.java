/*
 * Runnable posted by FeedContainer.draw to invalidate that container's view later, which brings
 * another draw attempt.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base;

class InvalidateTask implements Runnable {
    final FeedContainer container;

    InvalidateTask(FeedContainer c) {
        this.container = c;
    }

    @Override
    public void run() {
        this.container.invalidateView();
    }
}
