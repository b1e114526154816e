/*
 * Contract for a dismissible list of feed items of type T. Listeners are registered per kind of
 * user action, and each FeedItemCallback later receives a position, this view and the item. Tag
 * taps go through a separate FeedTagCallback, which also receives the tag's position. Item and tag
 * listeners are the only kinds that have removal methods.
 */
package com.tencent.tin.module.feedcomponent.feed.callback;

import android.widget.ListView;

import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.mvp.base.BaseItemHolder;

public interface FeedListView<T> extends Dismissible, BaseItemHolder {
    void addAvatarListener(FeedItemCallback<T> feedItemCallback);

    void addCollapseListener(FeedItemCallback<T> feedItemCallback);

    void addCommentListener(FeedItemCallback<T> feedItemCallback);

    void addDeleteListener(FeedItemCallback<T> feedItemCallback);

    void addDetailListener(FeedItemCallback<T> feedItemCallback);

    void addDislikeListener(FeedItemCallback<T> feedItemCallback);

    void addDownloadListener(FeedItemCallback<T> feedItemCallback);

    void addExpandListener(FeedItemCallback<T> feedItemCallback);

    void addFollowListener(FeedItemCallback<T> feedItemCallback);

    void addForwardListener(FeedItemCallback<T> feedItemCallback);

    void addImageListener(FeedItemCallback<T> feedItemCallback);

    void addItemListener(FeedItemCallback<T> feedItemCallback);

    void addLikeListener(FeedItemCallback<T> feedItemCallback);

    void addMoreListener(FeedItemCallback<T> feedItemCallback);

    void addNameListener(FeedItemCallback<T> feedItemCallback);

    void addPlayListener(FeedItemCallback<T> feedItemCallback);

    void addReportListener(FeedItemCallback<T> feedItemCallback);

    void addRetryListener(FeedItemCallback<T> feedItemCallback);

    void addShareListener(FeedItemCallback<T> feedItemCallback);

    void addTagClickListener(FeedItemCallback<T> feedItemCallback);

    /**
     * This is the only add method that takes a FeedTagCallback, whose callbacks also receive the
     * tapped tag's position.
     */
    void addTagListener(FeedTagCallback<T> feedTagCallback);

    void addVideoListener(FeedItemCallback<T> feedItemCallback);

    void clear();

    int getItemCount();

    void notifyDataChanged();

    /**
     * FeedVisibilityHandler calls this on a row's tagged view only when that row overlaps the
     * list.
     */
    void refresh();

    /**
     * Among the FeedItemCallback kinds, only item listeners can be removed; the other add methods
     * have no matching remove.
     */
    void removeItemListener(FeedItemCallback<T> feedItemCallback);

    void removeTagListener(FeedTagCallback<T> feedTagCallback);

    void setListView(ListView listView);

    void setRefreshing(boolean z);

    void showHeader(boolean z, T t);

    void updateItem(int i, T t, boolean z, boolean z2);
}
