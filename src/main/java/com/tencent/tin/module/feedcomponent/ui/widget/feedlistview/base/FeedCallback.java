/*
 * Lets an element ask its host to redraw or re-layout; FeedContainer forwards both calls to its
 * view.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base;

public interface FeedCallback {
    void invalidateView();

    void requestLayoutView();
}
