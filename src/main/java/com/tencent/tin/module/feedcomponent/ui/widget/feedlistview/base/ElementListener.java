/*
 * Receives the container whose element reported a change, from FeedContainer.onChildChanged.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base;

public interface ElementListener {
    void onElementChanged(FeedContainer feedContainer);
}
