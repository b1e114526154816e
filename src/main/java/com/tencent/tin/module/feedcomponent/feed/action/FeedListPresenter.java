/*
 * Presents a list of Feed items in a ListView: it binds each row, wires row callbacks to small
 * action classes that call back into it, and applies like, follow and edit changes both to the
 * Feed data and to the visible row showing it. Share results and board edits arrive from the event
 * center on a background thread. They record a pending edit, or report a successful share by
 * matching its id against the ids stored when the share was prepared. Scroll state changes toggle
 * a scrolling flag that pauses the downloader, and once the list stops they rebind every visible
 * child through a ViewBinder. The host fragment must be set with setHost before any share or
 * detail navigation; recycle removes the observers and clears the host.
 */
package com.tencent.tin.module.feedcomponent.feed.action;

import QUALEBEX.Batch;
import QUALEBEX.Board;
import QUALEBEX.Feed;
import QUALEBEX.Profile;
import QUALEBEX.Share;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.tencent.component.debug.TimeTracer;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.ScrollMonitor;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedItemCallback;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedListView;
import com.tencent.tin.module.feedcomponent.feed.item.FeedItemView;
import com.tencent.tin.mvp.base.BaseItemHolder;
import com.tencent.tin.mvp.base.BasePresenter;
import com.tencent.tin.proxy.detail.DetailProxyInterface;
import com.tencent.tin.proxy.fakefeed.EditBatchObject;
import com.tencent.tin.proxy.fakefeed.FakeFeedConverter;
import com.tencent.tin.proxy.fakefeed.FollowUserObject;
import com.tencent.tin.proxy.f.LikeProxyInterface;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;
import com.tencent.tin.proxy.share.ShareProxyInterface;

import java.util.List;

public class FeedListPresenter extends BasePresenter<FeedListView, Feed> implements AbsListView.OnScrollListener, Observer, Dismissible {
    static final String TAG = FeedListPresenter.class.getSimpleName();
    private boolean autoRefresh = false;
    /**
     * Source of the attached child views that the update methods scan to find the row showing a
     * given position.
     */
    ListView listView;
    /**
     * Fragment used for share and detail navigation; it is null until setHost runs and null again
     * after recycle.
     */
    TinRedirectFragment host;
    /**
     * Id returned when a WeChat share text was prepared; processShareEvent compares incoming share
     * ids against it to decide which success to report.
     */
    private String shareWxId;
    /**
     * Id returned when an image share text was prepared; checked only after shareWxId fails to
     * match.
     */
    private String shareWxFriendsId;
    /**
     * Feed of the most recently prepared or started share; each prepare call overwrites it, and
     * success reports read its batch id and owner uid.
     */
    private Feed currentFeed;
    /**
     * Latest edited batch from a COMMON_EDIT_BOARD event, written on the background thread and
     * read by updateItemCounts when it refreshes a matching row.
     */
    private Batch editBatch;
    private Board editBoard;
    /**
     * Applied to each attached child when scrolling stops.
     */
    private ViewBinder visibleViewBinder = new FeedVisibilityHandler(this);
    /**
     * Passed to updateItem at bind time; it changes through setScrolling, updateScrolling and
     * scroll state changes.
     */
    private boolean scrolling = false;

    /**
     * Observers are registered as soon as the presenter exists. recycle is the only place that
     * removes them.
     */
    public FeedListPresenter(ListView listView) {
        this.listView = listView;
        registerEventObservers();
    }

    private void registerEventObservers() {
        // Both sources are registered for background-thread delivery, which routes them to
        // onEventBackgroundThread.
        EventCenter.instance.addObserver(this, "EVENT_SOURCE_NAME_SHARE", ThreadMode.BackgroundThread, new int[]{1});
        EventCenter.instance.addObserver(this, "COMMON_EDIT_BOARD", ThreadMode.BackgroundThread, new int[]{1});
    }

    @Override
    protected void onBindPresenter(int position, FeedListView holder) {
        // Every bind, for a new or a reused row, goes through bindListItem.
        bindListItem(position, holder);
    }

    /**
     * Runs once per new row: it only registers callbacks on the row; binding the data is onBindPresenter's.
     */
    @Override
    protected void onPresenterCreated(int position, FeedListView holder) {
        registerItemListeners(position, holder);
    }

    @Override
    protected Class<? extends FeedListView> getPresenterClass() {
        // Rows are created as FeedItemView instances.
        return FeedItemView.class;
    }

    @Override
    public void setData(List<Feed> items) {
        super.setData(items);
    }

    /**
     * Each listener gets its own action object holding this presenter, so the actions reach back
     * into the presenter's share, like, detail and profile methods.
     */
    protected void registerItemListeners(int position, FeedListView itemView) {
        FeedItemCallback avatarListener = new ProfileAction(this);
        itemView.addItemListener(avatarListener);
        itemView.removeItemListener(avatarListener);
        itemView.addDeleteListener(new FeedDeleteListener(this));
        itemView.addShareListener(new FeedExpandListener(this));
        itemView.addLikeListener(new FeedCollapseListener(this));
        itemView.addCommentListener(new FeedDetailClickListener(this));
        itemView.addTagListener(new FeedDetailWithIndexListener(this));
        itemView.addForwardListener(new EmptyFeedAction(this));
        itemView.addReportListener(new LikeAction(this));
        itemView.addDislikeListener(new CommentAction(this));
        itemView.addExpandListener(new CommentExpandAction(this));
        itemView.addMoreListener(new LikeFeedAction(this));
        itemView.addDetailListener(new LikeReservedAction(this));
        itemView.addPlayListener(new UnlikeAction(this));
        itemView.addRetryListener(new NoOpAction(this));
        itemView.addDownloadListener(new IgnoreAction(this));
        itemView.addCollapseListener(new ClickReportAction(this));
        itemView.addFollowListener(new AdReportAction(this));
        itemView.addVideoListener(new ShareTimelineAction(this));
        itemView.addAvatarListener(new ShareWeChatAction(this));
        itemView.addImageListener(new FeedItemClickListener(this));
        itemView.addNameListener(new FeedItemLongClickListener(this));
        itemView.addTagClickListener(new FeedDislikeListener(this));
        itemView.removeTagListener(new FeedTagClickListener(this));
    }

    /**
     * Needs a host from setHost. After recycle the host is null.
     */
    void shareFeedToWeChat(Feed feed) {
        // The share data comes from feed.cellBatch.share, and the listener receives this presenter
        // and the feed.
        ShareProxyInterface.getInstance().share(this.host.getHostActivity(), feed.cellBatch.share, new QqShareListener(this, feed));
    }

    void shareFeedToTimeline(Feed feed) {
        // Same inputs as shareFeedToWeChat, but through shareWithListener with a different
        // listener type.
        ShareProxyInterface.getInstance().shareWithListener(this.host.getHostActivity(), feed.cellBatch.share, new QzoneShareListener(this, feed));
    }

    void loadShareImage(Feed feed, int latch) {
        // Nothing is loaded when the share has no image URL; the int argument goes unchanged to
        // the load listener along with the feed.
        String imageUrl = feed.cellBatch.share.imageUrl;
        if (!TextUtils.isEmpty(imageUrl)) {
            AppContext.getDownloader().loadImage(imageUrl, new FeedImageLoadListener(this, feed, latch), null);
        }
    }

    void prepareWeChatShare(Feed feed, Drawable drawable) {
        // Records the feed and the returned id; processShareEvent later reports success for
        // currentFeed only when an event's id equals shareWxId.
        this.currentFeed = feed;
        this.shareWxId = ShareProxyInterface.getInstance().getShareText(this.host.getHostActivity(), feed.cellBatch.share, drawable);
    }

    void prepareTimelineShare(Feed feed, Drawable drawable) {
        this.currentFeed = feed;
        // Same pattern as prepareWeChatShare but stores shareWxFriendsId, so whichever prepare
        // call ran last decides which feed a success event is reported for.
        this.shareWxFriendsId = ShareProxyInterface.getInstance().getShareTextForImage(this.host.getHostActivity(), feed.cellBatch.share, drawable);
    }

    public Feed getCurrentFeed() {
        return this.currentFeed;
    }

    final void setCurrentFeedAndShare(Feed feed) {
        // currentFeed is set even when nothing is shared; shareFromPage runs only for a non-null
        // share with a non-empty image URL.
        this.currentFeed = feed;
        Share share = feed.cellBatch.share;
        if (share != null && !TextUtils.isEmpty(share.imageUrl)) {
            ShareProxyInterface.getInstance().shareFromPage(this.host, share, 272);
        }
    }

    void updateFollowState(FeedListView feedListView, Feed feed, boolean hasFollow) {
        // The local hasFollowed flag becomes 1 or 0 before the profile proxy call, and the row's
        // refreshing state is then set from the same boolean.
        if (hasFollow) {
            feed.cellOwner.profile.hasFollowed = 1;
        } else {
            feed.cellOwner.profile.hasFollowed = 0;
        }
        Bundle info = new Bundle();
        info.putLong("toUsrId", feed.cellOwner.profile.uid);
        info.putString("subActionType", "4");
        ProfileProxyInterface.getInstance().openProfile(feed.cellOwner.profile.uid, hasFollow, "followUser", feed.cellOwner.profile, info);
        feedListView.setRefreshing(hasFollow);
    }

    void updateLikeState(FeedListView<Feed> feedListView, Feed feed, boolean hasLike, boolean reserve) {
        Bundle info = new Bundle();
        info.putString("subActionType", "4");
        info.putString("reserves", reserve ? "1" : "0");
        // Local values change right after the proxy call, without waiting for a result: a like
        // sets hasLike to 1 and raises likeNum, e.g. 7 to 8, and an unlike sets 0 and lowers it by
        // one.
        if (hasLike) {
            LikeProxyInterface.getInstance().onLike(feed.cellBatch.batch.batchId, null, info, null);
            feed.cellBatch.batch.hasLike = 1;
            feed.cellBatch.batch.likeNum = feed.cellBatch.batch.likeNum + 1;
        } else {
            LikeProxyInterface.getInstance().onUnlike(feed.cellBatch.batch.batchId, null, info, null);
            feed.cellBatch.batch.hasLike = 0;
            feed.cellBatch.batch.likeNum = feed.cellBatch.batch.likeNum - 1;
        }
        // The header is refreshed with the new like state and the updated feed.
        feedListView.showHeader(hasLike, feed);
    }

    void openDetail(int position, Feed feed, Bundle data) {
        // cellComm.feedID goes under BATCHID; cellComm must be non-null, while the owner and board
        // blocks below are optional.
        data.putString("BATCHID", feed.cellComm.feedID);
        data.putString("subActionType", "4");
        if (!(feed.cellOwner == null || feed.cellOwner.profile == null)) {
            data.putLong("toUsrId", feed.cellOwner.profile.uid);
        }
        data.putInt("position", position);
        // TEMPLATESET_ID comes from the first board only when the board list is non-empty;
        // otherwise the key is left out of the bundle.
        if (!(feed.cellBoard == null || feed.cellBoard.boardList == null || feed.cellBoard.boardList.size() <= 0)) {
            data.putInt("TEMPLATESET_ID", feed.cellBoard.boardList.get(0).templateSetId);
        }
        // Needs a host from setHost.
        DetailProxyInterface.getInstance().openDetailWithPosition(this.host, data, DetailProxyInterface.detailRequestType);
    }

    protected void bindListItem(int position, FeedListView itemView) {
        // The trace label includes the position, e.g. FeedListPresenter_onBindListItemVu_3 for
        // position 3.
        TimeTracer.TimeRecord t = TimeTracer.begin(String.format("%s_onBindListItemVu_%d", TAG, Integer.valueOf(position)));
        itemView.setListView(this.listView);
        // Passes the current scrolling flag and true as the last argument, while the in-place
        // updates below pass false for both.
        itemView.updateItem(position, getItem(position), this.scrolling, true);
        TimeTracer.end(t);
    }

    public void updateItemCounts(int position, int likeCount, int commentCount, byte hasLike) {
        // Positions at or beyond getCount are ignored, as are feeds without batch data; the counts
        // are written before any visible row is looked up.
        if (position < getCount()) {
            Feed feed = getItem(position);
            if (feed != null && feed.cellBatch != null && feed.cellBatch.batch != null) {
                feed.cellBatch.batch.hasLike = hasLike;
                feed.cellBatch.batch.commentNum = commentCount;
                feed.cellBatch.batch.likeNum = likeCount;
                int i = 0;
                // Searches the attached children for one whose tag is a FeedListView reporting
                // getItemCount equal to the position. Only that row is redrawn; if no child
                // matches, the data change stays without a redraw.
                while (i < this.listView.getChildCount()) {
                    View childView = this.listView.getChildAt(i);
                    if (childView == null || !(childView.getTag() instanceof FeedListView) || ((FeedListView) childView.getTag()).getItemCount() != position) {
                        i++;
                    } else {
                        FeedListView feedListView = (FeedListView) childView.getTag();
                        // Pending edits of the same batch are applied before the visible item is refreshed.
                        if (!(this.editBatch == null || !this.editBatch.batchId.equals(feed.cellBatch.batch.batchId))) {
                            // cellSummary and cellTitle must be present when an edit matches; the
                            // title changes only when an edited board was also received.
                            feed.cellSummary.text = this.editBatch.summary;
                            feed.cellBatch.batch.tagList = this.editBatch.tagList;
                            if (this.editBoard != null) {
                                feed.cellTitle.title = this.editBoard.name;
                            }
                        }
                        // Redrawn in place, with false passed for both flags.
                        feedListView.updateItem(position, feed, false, false);
                        return;
                    }
                }
            }
        }
    }

    public void updateBatchLike(String feedId, byte hasLike, int likeCount) {
        // Linear search by batch id over every loaded feed; each feed must have cellBatch.batch
        // set. Only the first match is updated, and the method returns whether or not that row is
        // visible.
        for (int i = 0; i < data.size(); i++) {
            Feed feed = data.get(i);
            Batch batch = feed.cellBatch.batch;
            if (batch.batchId.equals(feedId)) {
                batch.hasLike = hasLike;
                batch.likeNum = likeCount;
                int i2 = 0;
                while (i2 < this.listView.getChildCount()) {
                    View childView = this.listView.getChildAt(i2);
                    if (childView == null || !(childView.getTag() instanceof FeedListView) || ((FeedListView) childView.getTag()).getItemCount() != i) {
                        i2++;
                    } else {
                        ((FeedListView) childView.getTag()).updateItem(i, feed, false, false);
                        return;
                    }
                }
                return;
            }
        }
    }

    public void onFollowUserChanged(FollowUserObject userObj) {
        // Stops at the first feed whose owner uid matches; later feeds by the same owner are left
        // unchanged.
        for (int i = 0; i < data.size(); i++) {
            Profile p = data.get(i).cellOwner.profile;
            if (p.uid == userObj.mUid) {
                p.hasFollowed = userObj.mHasFollow;
                p.fansNum = userObj.mFansNum;
                for (int ii = 0; ii < this.listView.getChildCount(); ii++) {
                    View childView = this.listView.getChildAt(ii);
                    if (childView != null && (childView.getTag() instanceof FeedListView) && ((FeedListView) childView.getTag()).getItemCount() == i) {
                        FeedListView fv = (FeedListView) childView.getTag();
                        // The row's refreshing state mirrors hasFollowed == 1.
                        fv.setRefreshing(p.hasFollowed == 1);
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * Sets the flag only; unlike updateScrolling, it never pauses the downloader.
     */
    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // These values match AbsListView's SCROLL_STATE_IDLE (0), SCROLL_STATE_TOUCH_SCROLL (1)
        // and SCROLL_STATE_FLING (2).
        switch (scrollState) {
            case 0:
                if (isScrolling()) {
                    updateScrolling(false);
                }
                // On idle, every attached child is rebound, even if the flag was already false.
                bindVisibleItems(this.listView, this.visibleViewBinder);
                return;
            case 1:
                // During a touch scroll the flag stays false when ScrollMonitor's level is above
                // 1, e.g. 2; at level 1 or lower it becomes true and the downloader pauses.
                if (ScrollMonitor.getLevel() > 1) {
                    updateScrolling(false);
                    return;
                } else {
                    updateScrolling(true);
                    return;
                }
            case 2:
                updateScrolling(true);
                return;
            default:
                return;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public boolean isScrolling() {
        return this.scrolling;
    }

    public void updateScrolling(boolean scrolling) {
        this.scrolling = scrolling;
        // Setting true pauses the downloader; setting false does not resume it here.
        if (scrolling) {
            AppContext.getDownloader().pause();
        }
    }

    @Override
    public void onEventMainThread(Event event) {
    }

    @Override
    public void onEventPostThread(Event event) {
    }

    @Override
    public void onEventAsync(Event event) {
    }

    @Override
    public void onEventBackgroundThread(Event event) {
        // Dispatches by source name; events from any other source are ignored.
        if (event.source.getName().equals("EVENT_SOURCE_NAME_SHARE")) {
            processShareEvent(event);
        } else if (event.source.getName().equals("COMMON_EDIT_BOARD")) {
            processEditBatchEvent(event);
        }
    }

    protected void processShareEvent(Event event) {
        String shareId;
        LogUtil.debug(TAG, "processShareEvent");
        switch (event.what) {
            case 1:
                // params must be an Object[] whose first entry is an Integer code and whose second
                // is the share id; only code 0 leads to a report.
                Object[] info = (Object[]) event.params;
                if (info.length > 0) {
                    int code = ((Integer) info[0]).intValue();
                    shareId = String.valueOf(info[1]);
                    if (!TextUtils.isEmpty(shareId)) {
                        Logger.debug(TAG, "share wx, id:" + shareId + ", code:" + code);
                        if (code == 0) {
                            // An id equal to neither stored id reports nothing; a matching id
                            // reports for currentFeed, which a prepare call must have set.
                            if (shareId.equals(this.shareWxId)) {
                                Logger.debug(TAG, "share2WX suc");
                                StatReporter.reportCode513One(this.currentFeed.cellBatch.batch.batchId, this.currentFeed.cellOwner.profile.uid);
                            } else if (shareId.equals(this.shareWxFriendsId)) {
                                Logger.debug(TAG, "share2WXFriends suc");
                                StatReporter.reportCode513Two(this.currentFeed.cellBatch.batch.batchId, this.currentFeed.cellOwner.profile.uid);
                            }
                        }
                    }
                }
            default:
        }
    }

    protected void processEditBatchEvent(Event event) {
        LogUtil.debug(TAG, "processEditBatch");
        // Only what 1 with an EditBatchObject payload is taken; the board and batch are both
        // converted, and they replace any earlier pending edit.
        if (event.what == 1 && (event.params instanceof EditBatchObject)) {
            EditBatchObject editObject = (EditBatchObject) event.params;
            this.editBoard = FakeFeedConverter.convertBoard(editObject.mBoard);
            this.editBatch = FakeFeedConverter.convertBatch(editObject.mBatch);
        }
    }

    @Override
    public void recycle() {
        // After this the presenter receives no more events, and share or detail calls need setHost
        // again.
        EventCenter.instance.removeObserver(this);
        this.host = null;
    }

    // Applies the binder to every child currently attached to the list.
    private void bindVisibleItems(ListView feedItems, ViewBinder visibleViewBinder) {
        // A null binder makes this a no-op; each child is passed together with the binder's own
        // tag.
        if (visibleViewBinder != null) {
            int n = feedItems.getChildCount();
            for (int i = 0; i < n; i++) {
                visibleViewBinder.bindView(feedItems.getChildAt(i), visibleViewBinder.tag);
            }
        }
    }

    public void setHost(TinRedirectFragment theHost) {
        this.host = theHost;
    }
}
