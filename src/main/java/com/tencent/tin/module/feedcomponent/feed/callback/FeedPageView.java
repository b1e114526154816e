/*
 * Contract for a dismissible page showing a list of T. It accepts whole or appended feed lists and
 * shows loading, empty, progress and toast states, a banner and upload tasks. It applies follow
 * and feed state updates and takes click listeners for the header, draft box, outbox and retry.
 */
package com.tencent.tin.module.feedcomponent.feed.callback;

import android.view.View;

import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.mvp.base.BaseItemHolder;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.protocol.task.TinUploadBoardTask;
import com.tencent.tin.proxy.fakefeed.FollowUserObject;

import java.util.ArrayList;
import java.util.List;

public interface FeedPageView<T> extends Dismissible, BaseItemHolder {
    /**
     * appendFeeds adds to the shown list, while setFeeds takes a complete list.
     */
    void appendFeeds(List<T> list);

    T getData();

    void hideLoading();

    void hideProgress();

    boolean isEmpty();

    void notifyDataChanged();

    void onPause();

    void removeItem(int i);

    void scrollToTop();

    void setBanner(ProtocolResult protocolResult, View.OnClickListener onClickListener);

    void setEmptyState(boolean z, boolean z2);

    /**
     * The only handler set with its own callback type; the header, draft box, outbox, retry and
     * banner handlers are plain View.OnClickListener instances.
     */
    void setFeedActionCallback(FeedActionCallback feedActionCallback);

    void setFeeds(List<T> list);

    void setDraftboxClickListener(View.OnClickListener onClickListener);

    void updateFollowState(FollowUserObject followUserObject);

    void setHost(TinRedirectFragment tinRedirectFragment);

    void setHeaderClickListener(View.OnClickListener onClickListener);

    void setItemState(int i, int i2, int i3, byte b);

    void setLoading(boolean z);

    void setOutboxClickListener(View.OnClickListener onClickListener);

    void setRetryClickListener(View.OnClickListener onClickListener);

    void setStatus(int i);

    void setUploadTasks(ArrayList<TinUploadBoardTask> arrayList);

    void showEmpty();

    void showLoading();

    void updateFeedState(String str, byte b, int i);

    void showToast(String str);
}
