/*
 * Content, height and recycle contract shared by FeedContainer and FeedElement2.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base;

public interface FeedItem {
    Object getContent();

    int measureHeight();

    void recycle();
}
