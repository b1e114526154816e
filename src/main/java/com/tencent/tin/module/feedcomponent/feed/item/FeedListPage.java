/*
 * Drives a pull-to-refresh feed list screen. init inflates the layout, builds the list, the blank
 * empty view, the network banner and the outbox header, and must run before any other method
 * because the rest use the fields it sets. A FeedListPresenter acts as the list adapter, and most
 * data and state calls pass straight through to it. The banner and outbox header are added and
 * removed as list headers, with two flags recording which are attached so neither is added twice.
 * Scroll state changes switch the presenter's scrolling flag and refresh visible rows. The title
 * bar's outbox and draft entries carry badges, and the draft entry is shown only when the outbox
 * entry is not visible.
 */
package com.tencent.tin.module.feedcomponent.feed.item;

import QUALEBEX.Feed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.tencent.component.utils.NetworkUtils;
import com.tencent.component.utils.ScrollMonitor;
import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.tin.banner.ui.NetworkStateBanner;
import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.feedcomponent.FeedComponentColor;
import com.tencent.tin.module.feedcomponent.FeedComponentDrawables;
import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.module.feedcomponent.LayoutRes;
import com.tencent.tin.module.feedcomponent.StringRes;
import com.tencent.tin.module.feedcomponent.feed.action.FeedListPresenter;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedActionCallback;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedListView;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedPageView;
import com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.FeedOutBoxView;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.protocol.task.TinUploadBoardTask;
import com.tencent.tin.proxy.fakefeed.FollowUserObject;
import com.tencent.tin.service.PublishService;
import com.tencent.tin.widget.TinPullToRefreshListView;
import com.tencent.tin.widget.badgeView.BadgeView;
import com.tencent.tin.widget.blankView.BlankView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FeedListPage
        implements AbsListView.OnScrollListener, FeedPageView {
    private static final String TAG = FeedListPage.class.getSimpleName();
    View rootView;
    ListView listView;
    /**
     * True while outboxView is attached as a list header; setUploadTasks and hideProgress check it
     * before adding or removing.
     */
    boolean outboxHeaderAdded = false;
    FeedOutBoxView outboxView;
    private TinPullToRefreshListView refreshListView;
    private BlankView blankView;
    private NetworkStateBanner networkBanner;
    /**
     * True while networkBanner is attached as a list header; also stops the outbox header from
     * being added on top of it.
     */
    private boolean bannerHeaderAdded = false;
    private FeedListPresenter adapter;
    private View titleBar;
    private BadgeView outboxBadge;
    private BadgeView draftBadge;
    private View outboxEntry;
    private View draftboxEntry;
    /**
     * Last count passed to removeItem, reapplied by setStatus when the outbox count drops to zero.
     */
    private int draftCount;
    private int lastIndex = -1;
    private SparseIntArray typeCounts = new SparseIntArray();
    /**
     * Both scroll flags are only written by onScrollStateChanged.
     */
    private boolean isScrolling;
    private boolean hasFlung;

    @Override
    public Object getData() {
        return getFeed();
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup parentView) {
        // Not attached to the parent, so the caller must add rootView itself.
        rootView = inflater.inflate(LayoutRes.fragment_feed, parentView, false);
        // Must follow the inflate, since the badge entries are looked up in rootView.
        initBadges();
        titleBar = rootView.findViewById(FeedComponentIds.feed_title_bar);
        refreshListView = (TinPullToRefreshListView) rootView.findViewById(FeedComponentIds.feedListView);
        refreshListView.setBackgroundColor(
                AppContext.getApplication().getResources().getColor(FeedComponentColor.color_b3));
        refreshListView.setPullDividerVisible(false);
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        refreshListView.setShowIndicator(false);
        refreshListView.setLoadMoreEnabled(true);
        blankView = new BlankView(rootView.getContext());
        // The blank view is the list's empty view, so this loading text shows until the adapter
        // has rows.
        blankView.showState(5, rootView.getContext().getResources().getString(StringRes.loading));
        refreshListView.setEmptyView(blankView);
        // Headers, the adapter and the recycler listener all go on this inner ListView, not on the
        // pull-to-refresh wrapper.
        listView = refreshListView.getRefreshableView();
        bindScrollListener();
        networkBanner = new NetworkStateBanner(rootView.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        networkBanner.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        // The banner is added at start only when the device is offline; later calls move it in and
        // out.
        if (!NetworkUtils.isNetworkAvailable(rootView.getContext())) {
            listView.addHeaderView(networkBanner);
            bannerHeaderAdded = true;
        }

        outboxView = new FeedOutBoxView(rootView.getContext());
        Bundle bundle = new Bundle();
        // This bundle is handed to the publish screen each time the outbox header is tapped.
        bundle.putString("subActionType", "4");
        outboxView.setOnClickListener(new FeedOutboxClickListener(this, bundle));
        // Adding a header before setAdapter makes ListView wrap the adapter for headers, so the
        // outbox header can still be added later. Removing it right after leaves the list with no
        // outbox header at first.
        listView.addHeaderView(outboxView);
        adapter = new FeedListPresenter(listView);
        listView.setAdapter(adapter);
        listView.removeHeaderView(outboxView);
        // Lets each row's tag release its resources when the row goes to the scrap heap.
        listView.setRecyclerListener(new FeedRecyclerListener(this));
    }

    private void bindScrollListener() {
        refreshListView.setOnScrollListener(this);
    }

    private void initBadges() {
        outboxEntry = rootView.findViewById(FeedComponentIds.outbox);
        draftboxEntry = rootView.findViewById(FeedComponentIds.draftbox);

        Context context = rootView.getContext();
        // Converts 8dp to pixels for the badge margins; at a density of 3.0 each margin is 24px.
        float density = context.getResources().getDisplayMetrics().density;
        this.outboxBadge = new BadgeView(context, outboxEntry);
        this.outboxBadge.setBadgePosition(2);
        this.outboxBadge.setTypeface(outboxBadge.getTypeface(), Typeface.BOLD);
        this.outboxBadge.setBadgeMargin((int) (8.0F * density), (int) (8.0F * density));
        this.outboxBadge.setBackgroundResource(FeedComponentColor.transparent);
        this.outboxBadge.setIncludeFontPadding(false);

        this.draftBadge = new BadgeView(context, draftboxEntry);
        this.draftBadge.setBadgePosition(2);
        this.draftBadge.setTypeface(this.draftBadge.getTypeface(), Typeface.BOLD);
        this.draftBadge.setBadgeMargin((int) (8.0F * density), (int) (density * 8.0F));
        this.draftBadge.setBackgroundResource(FeedComponentColor.transparent);
        // Only the draft badge colour is fixed here; the outbox badge colour is set in setStatus
        // and hideLoading because hideLoading turns it red.
        this.draftBadge.setTextColor(context.getResources().getColor(FeedComponentColor.color_t1_content));
        this.draftBadge.setIncludeFontPadding(false);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void setFeeds(List feed) {
        // Replaces the presenter's whole data set, while appendFeeds adds to it.
        adapter.setData(feed);
    }

    @Override
    public void appendFeeds(List feed) {
        adapter.addData(feed);
    }

    @Override
    public void setFeedActionCallback(FeedActionCallback feedActionCallback) {
        // Both listeners hold this page and the callback; calling again replaces the previous
        // pair.
        refreshListView.setOnRefreshListener(new RefreshListener(this, feedActionCallback));
        refreshListView.setOnLoadMoreListener(new LoadMoreListener(this, feedActionCallback));
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The flag is forwarded to the list's refresh-complete state.
        refreshListView.setRefreshComplete(isLoading);
    }

    @Override
    public void setEmptyState(boolean state, boolean show) {
        // Ends the pull refresh and the load-more footer together; show is passed only to the
        // load-more side.
        refreshListView.setRefreshComplete(state);
        refreshListView.setLoadMoreComplete(state, show);
    }

    @Override
    public void showToast(String msg) {
        // The message is shown through the list's load-more failure state, not a separate toast.
        refreshListView.setLoadMoreFailed(msg);
    }

    public Feed getFeed() {
        return adapter.getCurrentFeed();
    }

    @Override
    public boolean isEmpty() {
        return this.adapter.isEmpty();
    }

    @Override
    public void setHeaderClickListener(View.OnClickListener listener) {
        // Swaps the blank view to a guide and binds the listener to its login button; it only
        // appears while the list is empty.
        String str = rootView.getResources().getString(StringRes.feed_no_content_no_sign);
        blankView.showGuide(7, str, "",
                false, FeedComponentDrawables.pic_guide_find, false, 0);
        blankView.setLoginBtnClickListener(listener);
    }

    @Override
    public void setRetryClickListener(View.OnClickListener listener) {
        String str = rootView.getResources().getString(StringRes.profile_no_content_host);
        blankView.showGuide(1, str, "",
                false, FeedComponentDrawables.pic_guide_add, true, 0);
        blankView.setImageBtnClickListener(listener);
    }

    @Override
    public void setBanner(ProtocolResult error, View.OnClickListener listener) {
        // The error result is turned into the blank view's status code, message and retry flag by
        // BlankView's helpers.
        int status = BlankView.getStatus(error);
        String msg = BlankView.getMessage(error);
        boolean canRetry = BlankView.isRetryable(error);
        blankView.showError(status, msg, AppContext.getResources2().getString(StringRes.reload), canRetry);
        blankView.setTextBtnClickListener(listener);
    }

    @Override
    public void showEmpty() {
        // Removes the network banner header, and only if it is attached.
        if (bannerHeaderAdded) {
            listView.removeHeaderView(networkBanner);
            bannerHeaderAdded = false;
        }
    }

    @Override
    public void hideProgress() {
        // Attaches the network banner and detaches the outbox header, so the two are not shown
        // together from this call.
        if (!bannerHeaderAdded) {
            listView.addHeaderView(networkBanner);
            bannerHeaderAdded = true;
        }
        if (outboxHeaderAdded) {
            listView.removeHeaderView(outboxView);
            outboxHeaderAdded = false;
        }
    }

    @Override
    public void setUploadTasks(ArrayList uploadTasks) {
        ArrayList tasks = uploadTasks;
        if (tasks.size() != 0) {
            // Pick a task in state 1 first, then state 0, then state 2
            TinUploadBoardTask task = null;
            for (TinUploadBoardTask t : (ArrayList<TinUploadBoardTask>) tasks) {
                if (t.getState() == 1) {
                    task = t;
                    break;
                }
            }
            if (task == null) {
                Iterator it = tasks.iterator();
                while (it.hasNext()) {
                    TinUploadBoardTask t = (TinUploadBoardTask) it.next();
                    if (t.getState() == 0) {
                        task = t;
                        break;
                    }
                }
            }
            if (task == null) {
                Iterator it = tasks.iterator();
                while (it.hasNext()) {
                    TinUploadBoardTask t = (TinUploadBoardTask) it.next();
                    if (t.getState() == 2) {
                        task = t;
                        break;
                    }
                }
            }
            // The list was non-empty but held no task in states 0, 1 or 2, so this logs the task
            // count and leaves the header as it is.
            if (task == null) {
                Logger.e(TAG, "任务状态异常, task.size: " + tasks.size());
                return;
            }
            // The outbox header is attached only when online and when no network banner is
            // showing. If the banner is attached, the task is still bound below but the header
            // stays off the list.
            if (!outboxHeaderAdded && NetworkUtils.isNetworkAvailable(rootView.getContext())) {
                if (!bannerHeaderAdded) {
                    listView.addHeaderView(outboxView);
                    outboxHeaderAdded = true;
                }
            }
            outboxView.bindTask(task);
            return;
        }
        // With no upload tasks left, the outbox header is scheduled for removal instead.
        scheduleOutboxTip();
    }

    @Override
    public void onPause() {
        // Jumps the list back to its first position; showLoading does the same through this
        // method.
        this.listView.setSelection(0);
    }

    @Override
    public void showLoading() {
        onPause();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        switch (state) {
            // When scrolling stops, the presenter's scrolling flag is cleared and every attached
            // row is refreshed.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                isScrolling = false;
                setAutoPlay(false);
                releaseVisibleItems();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                isScrolling = true;
                hasFlung = true;
                // A ScrollMonitor level above 1 turns the flag off during touch scrolling; for
                // example, level 2 gives false and level 1 gives true.
                if (ScrollMonitor.getLevel() > 1) {
                    setAutoPlay(false);
                } else {
                    setAutoPlay(true);
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                // A fling always sets the flag, which also pauses all downloads.
                setAutoPlay(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
// ignore
    }

    @Override
    public void setItemState(int pos, int type, int count, byte state) {
        adapter.updateItemCounts(pos, type, count, state);
    }

    @Override
    public void updateFeedState(String key, byte state, int value) {
        adapter.updateBatchLike(key, state, value);
    }

    @Override
    public void updateFollowState(FollowUserObject object) {
        adapter.onFollowUserChanged(object);
    }

    @Override
    public void setOutboxClickListener(View.OnClickListener listener) {
        outboxEntry.setOnClickListener(listener);
    }

    @Override
    public void setDraftboxClickListener(View.OnClickListener listener) {
        draftboxEntry.setOnClickListener(listener);
    }

    @Override
    public void setStatus(int count) {
        this.outboxBadge.setTextColor(rootView.getResources().getColor(FeedComponentColor.color_t1_content));
        // A zero count hides the outbox entry, then reapplies the stored draft count so the draft
        // entry can show again. For example, with draftCount 3, setStatus(0) hides the outbox and
        // then removeItem(3) shows the draft badge with 3.
        if (count == 0) {
            outboxEntry.setVisibility(View.GONE);
            outboxBadge.setVisibility(View.GONE);
            outboxBadge.setBadgeCount(0, false);
            removeItem(draftCount);
        } else {
            // A non-zero count hides the draft entry and shows the outbox entry with its badge.
            draftboxEntry.setVisibility(View.GONE);
            draftBadge.setVisibility(View.GONE);
            outboxEntry.setVisibility(View.VISIBLE);
            outboxBadge.setBadgeCount(count, true);
            outboxBadge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        draftboxEntry.setVisibility(View.GONE);
        draftBadge.setVisibility(View.GONE);
        outboxEntry.setVisibility(View.VISIBLE);
        // Shows a red "!" on the outbox entry in place of a count and hides the draft entry;
        // setStatus later restores the text colour.
        outboxBadge.setTextColor(Color.RED);
        outboxBadge.setString("!");
        outboxBadge.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeItem(int count) {
        draftCount = count;
        // Zero hides the draft entry and clears its badge.
        if (count == 0) {
            draftboxEntry.setVisibility(View.GONE);
            draftBadge.setVisibility(View.GONE);
            draftBadge.setBadgeCount(0, false);
        } else {
            // The draft entry is shown only when the outbox entry is not visible, so the two never
            // appear together through this method.
            if (this.outboxEntry.getVisibility() == View.VISIBLE) {
                draftboxEntry.setVisibility(View.GONE);
                draftBadge.setVisibility(View.GONE);
            } else {
                draftboxEntry.setVisibility(View.VISIBLE);
                draftBadge.setVisibility(View.VISIBLE);
                draftBadge.setBadgeCount(count, true);
            }
        }
    }

    @Override
    public void notifyDataChanged() {
        int cnt = listView.getChildCount();
        // Only attached child views are checked, and children lying wholly outside the list
        // (bottom at or above 0, or top at or below the list's bottom) are skipped. Each remaining
        // child with a FeedListView tag has clear called on it.
        for (int index = 0; index < cnt; index++) {
            View child = listView.getChildAt(index);
            Object tag = child.getTag();
            if (tag != null && tag instanceof FeedListView) {
                if (child.getBottom() <= 0 ||
                        child.getTop() >= listView.getBottom())
                    continue;

                ((FeedListView) tag).clear();
            }
        }
    }

    @Override
    public void scrollToTop() {
        // Does not move the list. It applies the same visibility filter as notifyDataChanged and
        // calls notifyDataChanged on each visible row's FeedListView tag.
        int cnt = listView.getChildCount();
        for (int index = 0; index < cnt; index++) {
            View child = listView.getChildAt(index);
            Object tag = child.getTag();
            if (tag != null && tag instanceof FeedListView) {
                if (child.getBottom() <= 0 ||
                        child.getTop() >= listView.getBottom())
                    continue;

                ((FeedListView) tag).notifyDataChanged();
            }
        }
    }

    private void scheduleOutboxTip() {
        // Runs only when the outbox header is VISIBLE (0).
        if (outboxView.getVisibility() == 0) {
            long delay = 3000L;
            // With active publish tasks, the HeaderRemoveTask is posted with no delay. Otherwise
            // the header first shows its completed state and the task runs after 3000ms.
            if (PublishService.getInstance().hasActiveTasks()) {
                delay = 0L;
            } else {
                outboxView.showCompleted();
            }
            listView.postDelayed(new HeaderRemoveTask(this), delay);
        }
    }

    @Override
    public void setHost(TinRedirectFragment host) {
        adapter.setHost(host);
    }

    @Override
    public void recycle() {
        adapter.recycle();
    }

    public void setAutoPlay(boolean autoplay) {
        // The flag is passed to the presenter as its scrolling state, and true also pauses every
        // download in the app's downloader.
        adapter.setScrolling(autoplay);
        if (autoplay) {
            AppContext.getDownloader().pauseAll();
        }
    }

    private void releaseVisibleItems() {
        int cnt = listView.getChildCount();
        // Unlike notifyDataChanged, there is no bounds check here, so every attached child with a
        // FeedListView tag is refreshed.
        for (int index = 0; index < cnt; index++) {
            View child = listView.getChildAt(index);
            Object tag = child.getTag();
            if (tag != null && tag instanceof FeedListView) {
                ((FeedListView) tag).refresh();
            }
        }
    }
}
