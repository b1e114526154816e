/*
 * Declares the view side of the label page, generic over the board item type T and the tag type E.
 * Callers push boards, profiles and a tag in, register click, refresh and recommend listeners, and
 * switch between the loading, empty, blank and content states.
 */
package com.tencent.tin.module.feedcomponent.label_poly.ui;

import QUALEBEX.Profile;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.mvp.base.BaseItemHolder;
import com.tencent.tin.protocol.global.ProtocolResult;

import java.util.ArrayList;
import java.util.List;

public interface LabelPolyView<T, E> extends Dismissible, BaseItemHolder {
    void appendBoards(ArrayList<T> arrayList);

    void hideAddButton();

    boolean isBoardEmpty();

    void setAddStoryClickListener(View.OnClickListener onClickListener);

    void setBackClickListener(View.OnClickListener onClickListener);

    void setBoards(ArrayList<T> arrayList);

    void setGoRecommendCallback(RecommendCallback recommendCallback);

    /**
     * This and setRefreshComplete take a hasMore flag that the implementation passes on to its
     * grid when the matching request finishes.
     */
    void setLoadMoreComplete(boolean hasMore);

    void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener);

    void setProfiles(List<Profile> list);

    void setRecommendTitle(String str);

    void setRefreshComplete(boolean hasMore);

    void setRefreshListener(RefreshListener refreshListener);

    void setTag(E tag);

    void showAddButton();

    void showBlankView(ProtocolResult protocolResult, View.OnClickListener onClickListener);

    void showEmptyView(View.OnClickListener onClickListener);

    void showLoadMoreFailed(String str);

    void showLoading();
}
