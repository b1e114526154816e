/*
 * Callback that reports whether it is showing and can run its action.
 */
package com.tencent.tin.module.feedcomponent.feed.callback;

public interface FeedActionCallback {
    boolean isShowing();

    void onAction();
}
