/*
 * Callback fired for an item action with a position, the sending list view and the item.
 */
package com.tencent.tin.module.feedcomponent.feed.callback;

public interface FeedItemCallback<T> {
    void onItemAction(int i, FeedListView<T> feedListView, T t);
}
