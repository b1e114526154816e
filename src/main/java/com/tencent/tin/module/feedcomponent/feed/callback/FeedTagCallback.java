/*
 * Callback fired when a tag in an item is tapped, with both positions.
 */
package com.tencent.tin.module.feedcomponent.feed.callback;

public interface FeedTagCallback<T> {
    void onTagAction(int i, int i2, FeedListView<T> feedListView, T t);
}
