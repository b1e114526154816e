/*
 * Notification list screen: inflates a titled layout holding a pull-to-refresh list, backed by a
 * NotificationAdapter, with a blank view set as the list's empty view. Callers push data through
 * setFeeds and appendFeeds and pass row listeners down to the adapter. They also drive the
 * refresh, load-more and blank states. RefreshClickListener lets the pull-down gesture and the
 * blank view's text button share one refresh listener.
 */
package com.tencent.tin.module.notification.ui.view;

import QUALEBEX.Feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.component.widget.OnRefreshListener;
import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.notification.DrawableIds;
import com.tencent.tin.module.notification.NotificationIds;
import com.tencent.tin.module.notification.NotificationLayouts;
import com.tencent.tin.module.notification.NotificationStrings;
import com.tencent.tin.module.notification.ui.adapter.NotificationAdapter;
import com.tencent.tin.widget.LoadMoreListener;
import com.tencent.tin.widget.TinPullToRefreshListView;
import com.tencent.tin.widget.blankView.BlankView;

import java.util.ArrayList;

public class NotificationView extends RelativeLayout implements NotificationViewApi {

    /**
     * Package-visible so RefreshClickListener can pass it to the refresh listener.
     */
    TinPullToRefreshListView listView;

    private static final String TAG = NotificationView.class.getSimpleName();
    private NotificationAdapter adapter;
    private View rootView;

    private BlankView blankView;

    public NotificationView(Context context) {
        super(context);
        Logger.debug(TAG, "oncreate NotificationView");
        initView();
    }

    /**
     * Jumps to row 0 of the inner ListView without animation.
     */
    public void scrollToTop() {
        listView.getRefreshableView().setSelection(0);
    }


    /**
     * Inflation must come first, because the title and list setup read their children from
     * rootView.
     */
    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(NotificationLayouts.notification_list, this);
        initTitle();
        initList();
    }

    private void initTitle() {
        TextView barTitle = (TextView) rootView.findViewById(NotificationIds.bar_title);
        barTitle.setText("消息");
        View line = rootView.findViewById(NotificationIds.bar_bottom_line);
        line.setVisibility(VISIBLE);
    }

    /**
     * The adapter is created here and kept as the same instance, so the listener setters below
     * only forward to it.
     */
    private void initList() {
        listView = (TinPullToRefreshListView) rootView.findViewById(NotificationIds.notificationList);
        adapter = new NotificationAdapter();

        listView.setShowViewWhileRefreshing(true);
        listView.setShowIndicator(false);
        listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        ListView refreshableView = listView.getRefreshableView();
        refreshableView.setAdapter(adapter);

        blankView = (BlankView) rootView.findViewById(NotificationIds.notification_blankView);
        blankView.setVisibility(VISIBLE);
        // The blank view starts in state 5 with the loading string. As the list's empty view, it
        // shows whenever the adapter has no rows.
        blankView.showState(5, getResources().getString(NotificationStrings.loading));
        listView.setEmptyView(blankView);
    }

    /**
     * Replaces all adapter rows, then ends the pull-down refresh animation.
     */
    public void setFeeds(ArrayList<Feed> feeds, boolean hasLoadDataFromCache, boolean isAdapterDataEmpty) {
        if (adapter != null) {
            adapter.setFeeds(feeds);
        }
        listView.completeRefresh();
    }

    /**
     * Adds rows after the existing ones; clearLoadingStatus is passed on as the load-more success
     * flag.
     */
    public void appendFeeds(ArrayList<Feed> feeds, boolean clearLoadingStatus) {
        if (adapter != null)
            adapter.appendFeeds(feeds);
        listView.setLoadMoreComplete(clearLoadingStatus);
    }

    public void setOnAvatarClickListener(UserClickListener listener) {
        if (adapter != null) {
            adapter.setAvatarClickListener(listener);
        }

    }

    public void setOnFeedClickListener(FeedClickListener listener) {
        if (adapter != null) {
            adapter.setFeedClickListener(listener);
        }
    }

    public void setOnFollowClickListener(UserClickListener listener) {
        if (adapter != null) {
            adapter.setFollowClickListener(listener);
        }
    }

    public void setLoginBtnClickListener(OnClickListener listener) {
        blankView.setLoginBtnClickListener(listener);
    }

    /**
     * The same listener handles the pull-down gesture and taps on the blank view's text button,
     * which call onRefresh with this view's list.
     */
    public void setOnRefreshListener(OnRefreshListener<ListView> refreshListener) {
        listView.setOnRefreshListener(refreshListener);
        if (blankView != null) {
            blankView.setTextBtnClickListener(new RefreshClickListener(this, refreshListener));
        }
    }

    public void stopRefreshing() {
        if (listView != null) {
            listView.setRefreshComplete(true);
        }
    }

    public void setRefreshComplete(boolean success) {
        listView.setRefreshComplete(success);
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        listView.setOnLoadMoreListener(listener);
    }

    public void setLoadMoreComplete(boolean success) {
        listView.setLoadMoreComplete(success);
    }

    public void setLoadMoreFailed(String tips) {
        listView.setLoadMoreFailed(tips);
    }

    /**
     * States 1 to 3 show a button: 1 shows none, and 2 and 3 show a reload button with the same
     * label. Any other state shows the blank picture. With isShow false nothing changes, so this
     * method never hides the blank view.
     */
    public void showBlankState(boolean isShow, int state, String tips) {
        if (isShow) {
            switch (state) {
                case 1:
                    blankView.showStateWithButton(1, tips, "", false);
                    break;
                case 2:
                    blankView.showStateWithButton(2, tips, "重新加载", true);
                    break;
                case 3:
                    blankView.showStateWithButton(3, tips, "重新加载", true);
                    break;
                default:
                    blankView.showStateWithImage(state, tips, "", false, DrawableIds.pic_blank);
                    break;
            }
            blankView.setVisibility(VISIBLE);
        }
    }

}
