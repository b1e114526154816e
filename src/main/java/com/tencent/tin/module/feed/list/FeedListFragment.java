/*
 * Shows a user's feed list through a FeedListPage view and keeps it in step with app-wide events.
 * On view creation it resolves the uid, registers the list codecs and event observers, binds click
 * callbacks and, when logged in, asks TinListService for the first page from cache and then from
 * the network. Results come back as events under a per-uid event name. onEventMainThread routes
 * them to handleFeedListEvent, which sets or appends feeds, or shows errors and retry actions when
 * the list is empty. Outbox, upload, draft, login, publish, like and follow events update the page
 * directly.
 */
package com.tencent.tin.module.feed.list;

import QUALEBEX.Feed;
import QUALEBEX.GetFeedListRsp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.component.debug.TimeTracer;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.NetworkEngineNames;
import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.feed.protocol.request.GetFeedListRequest;
import com.tencent.tin.module.feed.response.FeedListDecoder;
import com.tencent.tin.module.feed.response.FeedListEncoder;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedPageView;
import com.tencent.tin.module.feedcomponent.feed.item.FeedListPage;
import com.tencent.tin.mvp.base.BasePresenter2;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.protocol.global.TinQueueTask;
import com.tencent.tin.protocol.task.TinUploadBoardTask;
import com.tencent.tin.proxy.detail.DetailProxyInterface;
import com.tencent.tin.proxy.fakefeed.FollowUserObject;
import com.tencent.tin.proxy.fakefeed.LikeObject;
import com.tencent.tin.proxy.maintab.MainTabCallback;
import com.tencent.tin.proxy.maintab.MainTabLifecycleListener;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.PublishService;
import com.tencent.tin.service.TinListService;
import com.tencent.tin.template.Draft.DraftManager;
import com.tencent.tin.widget.blankView.BlankView;
import com.tencent.tin.wns.NetworkAgent;
import com.tencent.tin.wns.NetworkEngine;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedListFragment extends BasePresenter2<FeedPageView> implements MainTabCallback, MainTabLifecycleListener {
    private static final String TAG = FeedListFragment.class.getSimpleName();
    /**
     * Event source name built from the uid, for example FeedListFragment_ES_GET_FEED_LIST_1234 for
     * uid 1234. List requests post their results under it, so registerObservers must set it before
     * any request is sent.
     */
    private String feedListEventName;
    private boolean loadingMore = false;
    /**
     * Set after the first cache-then-network load, so later calls to loadInitialFeeds (for example
     * from onLeaveForeground) don't send it again.
     */
    private boolean firstLoadDone = false;
    /**
     * Uid whose feeds are shown. It is package-visible so RetryClickListener can read it. It comes
     * from the arguments, falls back to the account uid, and is replaced when login succeeds.
     */
    long userUid;

    /**
     * Subscribes on the main thread to this fragment's own list event for kinds 0 to 3, which
     * handleFeedListEvent treats as failure, first page, first page with empty handling, and next
     * page. It also subscribes to network status (kind 14), outbox, upload, share, draft, login
     * (kind 6), publish, like/unlike and follow/unfollow sources. userUid must already be
     * resolved, because the list event name embeds it.
     */
    protected void registerObservers() {
        // 加载列表
        feedListEventName = String.format("%s_%s_%d", TAG, "ES_GET_FEED_LIST", userUid);
        EventCenter.instance.addObserver(this, feedListEventName, ThreadMode.MainThread, new int[]{1});
        EventCenter.instance.addObserver(this, feedListEventName, ThreadMode.MainThread, new int[]{2});
        EventCenter.instance.addObserver(this, feedListEventName, ThreadMode.MainThread, new int[]{3});
        EventCenter.instance.addObserver(this, feedListEventName, ThreadMode.MainThread, new int[]{0});

        // 网络变化
        EventCenter.instance.addObserver(this,
                new EventSource(NetworkEngineNames.networkEngineClassName, NetworkEngine.getInstance()),
                ThreadMode.MainThread, new int[]{14});

        EventCenter.instance.addUIObserver(this,
                "OUT_BOX", 2);
        EventCenter.instance.addUIObserver(this,
                "OUT_BOX", 1);
        EventCenter.instance.addUIObserver(this,
                "COMMON_UPLOAD", 2);
        EventCenter.instance.addObserver(this,
                "EVENT_SOURCE_NAME_SHARE", ThreadMode.MainThread,
                new int[]{1});
        EventCenter.instance.addUIObserver(this,
                "DRAFT_BOX", 1);

        // 登录成功
        EventCenter.instance.addObserver(this, "login", ThreadMode.MainThread,
                new int[]{6});

        EventCenter.instance.addObserver(this, "PUBLISH", ThreadMode.MainThread,
                new int[]{1});

        EventCenter.instance.addObserver(this, "COMMON_LIKE_BOARD_BATCH", ThreadMode.MainThread,
                new int[]{1});

        EventCenter.instance.addObserver(this, "COMMON_UNLIKE_BOARD_BATCH", ThreadMode.MainThread,
                new int[]{1});

        EventCenter.instance.addObserver(this, "COMMON_FOLLOW_USER", ThreadMode.MainThread,
                new int[]{1});

        EventCenter.instance.addObserver(this, "COMMON_UNFOLLOW_USER", ThreadMode.MainThread,
                new int[]{1});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAutoRefresh(false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Sets the first header state from the publish queue. A negative count hides loading, a
        // positive count is shown as status, and zero falls through to the drafts check; for
        // example, 0 pending and 2 drafts calls removeItem(2).
        int outboxNum = PublishService.getInstance().getPendingCount();
        Logger.info(TAG, "outBoxNum:" + outboxNum);
        if (outboxNum < 0) {
            presenter.hideLoading();
        } else if (outboxNum > 0) {
            presenter.setStatus(outboxNum);
        } else if (DraftManager.getInstance().getDrafts().size() > 0) {
            presenter.removeItem(DraftManager.getInstance().getDrafts().size());
        }
    }

    @Override
    protected Class<? extends FeedPageView> getPresenterClass() {
        return FeedListPage.class;
    }

    /**
     * The order matters: the uid is resolved before registerObservers builds the uid-based event
     * name, and that name must exist before loadInitialFeeds sends a request on it.
     */
    protected void initViews() {
        initUid();

        registerListServices();

        bindViewCallbacks();

        loadInitialFeeds();

        presenter.setHost(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        presenter.scrollToTop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        presenter.recycle();
        super.onDestroyView();
    }

    /**
     * Reads SID as an int from the arguments. A missing bundle, a missing key or a non-positive
     * value falls back to the logged-in account's uid; for example, SID 0 gives the account uid.
     */
    private void initUid() {
        final Bundle b = getArguments();
        if (b != null) {
            userUid = b.getInt("SID", 0);
        }
        if (userUid <= 0) {
            userUid = AppContext.getAccount().getUid();
        }
        Logger.info(TAG, "mUid: " + userUid);
    }

    /**
     * Registers the GetFeedList codecs and the observers before loadInitialFeeds sends anything.
     */
    private void registerListServices() {
        // 注册Feed列表业务
        TinListService.getInstance().registerDecoder("GetFeedList", new FeedListEncoder());
        TinListService.getInstance().registerDecoder("GetFeedList", new FeedListDecoder());
        // 列表观察自己
        registerObservers();
    }

    private void bindViewCallbacks() {
        // Feed actions map to refresh and load-more through FeedListCallback. Outbox and draft-box
        // clicks both go through sign-in first.
        presenter.setFeedActionCallback(new FeedListCallback(this));

        presenter.setOutboxClickListener(new LoginGateClickListener(this));
        presenter.setDraftboxClickListener(new LoginGateOpenListener(this));
    }

    private void loadInitialFeeds() {
        // When logged out, no request is sent and the header opens sign-in instead. When logged
        // in, the first load runs once per fragment instance.
        if (!AppContext.getAccount().isLogin()) {
            presenter.setHeaderClickListener(new LoginEntryClickListener(this));
        } else {
            if (!firstLoadDone) {
                loadFirstFeedList(userUid, TinListService.ERefreshPolicy.EnumGetCacheThenNetwork);
                firstLoadDone = true;
            }
        }
    }

    /**
     * Refresh that skips the cache. FeedListCallback.onAction and RefreshRunnable call it.
     */
    final void refreshFeedList() {
        loadFirstFeedList(userUid, TinListService.ERefreshPolicy.EnumGetNetworkOnly);
    }

    final void loadMore() {
        requestNextFeedList(userUid);
    }

    /**
     * Checks the userUid field, not the uid argument, to decide whether to send. The result
     * arrives later as an event under feedListEventName. With no positive uid, the header is wired
     * to sign-in and the page is put in its loading state instead.
     */
    void loadFirstFeedList(long uid, TinListService.ERefreshPolicy policy) {
        Logger.info(TAG, "getFirstFeedList, uid: " + uid);
        if (userUid > 0L) {
            GetFeedListRequest req = new GetFeedListRequest(uid);
            TinListService.getInstance().sendRequest(req, policy, feedListEventName, 1);
        } else {
            presenter.setHeaderClickListener(new LoginPromptClickListener(this));
            // 触发页面loading画面
            presenter.setLoading(true);
        }
    }

    /**
     * Asks TinListService for the next page. The answer arrives under feedListEventName, and kind
     * 3 appends it. The TimeTracer record spans this method body.
     */
    private void requestNextFeedList(long uid) {
        TimeTracer.TimeRecord r = TimeTracer.start(TAG + "@getNextFeedList--");
        Logger.info(TAG, "getNextFeedList, uid: " + uid);

        // 请求下一页
        GetFeedListRequest req = new GetFeedListRequest(uid);
        TinListService.getInstance().loadMore(req, feedListEventName, 1);

        TimeTracer.end(r);
    }

    @Override
    public void onEventMainThread(Event event) {
        // Events that arrive while the presenter is null are dropped. Sources are told apart by
        // name; "login" is matched ignoring case, and the other names are matched exactly.
        if (presenter != null) {
            String retEventName = event.source.getName();
            if (retEventName.equals(feedListEventName)) {
                handleFeedListEvent(event);
            } else if (retEventName.equals(NetworkEngineNames.networkEngineClassName)) {
                onNetworkStatusChanged(event);
            } else if (retEventName.equals("OUT_BOX")) {
                switch (event.what) {
                    case 1: {
                        // OUT_BOX kind 1 must carry the pending count as an Integer.
                        int status = (Integer) event.params;
                        presenter.setStatus(status);
                    }
                    break;
                    case 2:
                        presenter.hideLoading();
                        break;
                    default:
                        break;
                }
            } else if (retEventName.equals("COMMON_UPLOAD")) {
                // Upload events schedule a network-only refresh 1500 ms later instead of
                // refreshing at once.
                postOnUiThreadDelayed(new RefreshRunnable(this), 1500);
            } else if (retEventName.equals("DRAFT_BOX")) {
                switch (event.what) {
                    case 1:
                        // DRAFT_BOX kind 1 must carry the item position as an Integer.
                        int position = (Integer) event.params;
                        presenter.removeItem(position);
                        break;
                    default:
                        break;
                }
            } else if ("login".equalsIgnoreCase(retEventName)) {
                switch (event.what) {
                    // 登录成功
                    case 6:
                        Logger.info(TAG, "login success, ready to reload activity");
                        // Only the uid field changes here and no request is sent.
                        // feedListEventName keeps the uid it was built with.
                        userUid = AppContext.getAccount().getUid();
                        break;
                    default:
                        break;
                }
            } else if (retEventName.equals("PUBLISH")) {
                // PUBLISH events rebuild the upload list from the publish queue.
                updateUploadTasks();
            } else if ("COMMON_LIKE_BOARD_BATCH".equals(retEventName)
                    || "COMMON_UNLIKE_BOARD_BATCH".equals(retEventName)) {
                switch (event.what) {
                    case 1:
                        Object params = event.params;
                        // Params that are not a LikeObject are ignored rather than cast.
                        if (params instanceof LikeObject) {
                            onLikeChanged((LikeObject) params);
                        }
                        break;
                    default:
                        break;
                }
            } else if ("COMMON_FOLLOW_USER".equals(retEventName)
                    || "COMMON_UNFOLLOW_USER".equals(retEventName)) {
                switch (event.what) {
                    case 1:
                        Object params2 = event.params;
                        if (params2 instanceof FollowUserObject) {
                            onFollowChanged((FollowUserObject) params2);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void onLikeChanged(LikeObject likeObject) {
        // Sends the batch id, liked flag and like count to the page. Both like and unlike batch
        // events use this.
        presenter.updateFeedState(likeObject.mBatchId, likeObject.mHasLiked, likeObject.mLikeNum);
    }

    public void onFollowChanged(FollowUserObject userObject) {
        presenter.updateFollowState(userObject);
    }

    /**
     * Expects params as an array whose first element is the ConnectionStatus. The first two
     * elements must both be non-null, though only the first is read. Connected shows the empty
     * view, disconnected hides progress, and any other status does nothing.
     */
    private void onNetworkStatusChanged(Event event) {
        Object[] params = (Object[]) event.params;
        if (14 == event.what
                && params != null && params[0] != null && params[1] != null) {
            NetworkAgent.ConnectionStatus status = (NetworkAgent.ConnectionStatus) params[0];
            if (status.equals(NetworkAgent.ConnectionStatus.CONNECTED)) {
                Logger.warn(TAG, "Network connected!");
                presenter.showEmpty();
            } else if (status.equals(NetworkAgent.ConnectionStatus.DISCONNECT)) {
                Logger.warn(TAG, "Network disconnected!");
                presenter.hideProgress();
            }
        }
    }

    /**
     * Filters the publish queue down to board upload tasks, keeping queue order; for example,
     * [upload, other, upload] gives two tasks. An empty queue gives an empty list, which still
     * replaces the page's tasks.
     */
    private void updateUploadTasks() {
        List<TinQueueTask> pendingTasks = PublishService.getInstance().getQueueTasks();
        ArrayList<TinUploadBoardTask> ret = new ArrayList<>();
        for (TinQueueTask task : pendingTasks) {
            if (task instanceof TinUploadBoardTask) {
                ret.add((TinUploadBoardTask) task);
            }
        }
        presenter.setUploadTasks(ret);
    }

    /**
     * Kind 0 shows an error toast and may show a retry banner. Kind 1 replaces the list. Kind 2
     * replaces it and, on an empty response with an empty page, offers the sign-in-then-publish
     * action. Kind 3 appends. Any other kind behaves like 1.
     */
    private void handleFeedListEvent(Event event) {
        LogUtil.debug(TAG, String.format("processGetFeedListEvent------ event.what=%d", event.what));

        // The requesting flag is looked up by "GetFeedList" plus the current uid (for example
        // GetFeedList1234), then passed to the empty state along with true on every event.
        boolean isReq = TinListService.getInstance().isRequesting("GetFeedList" + userUid);
        presenter.setEmptyState(true, isReq);

        // isNext defaults to true, so only kind 3 keeps append mode. Each branch that reaches the
        // response check assigns retryOnEmpty.
        boolean isNext = true, retryOnEmpty;
        switch (event.what) {
            case 0:
                loadingMore = false;

                handleLoadFailed(event);

                handleFeedListResult(event, true);
                // Failure events return here, so their params never reach extractFeedListRsp.
                return;

            case 1:
                retryOnEmpty = false;
                isNext = false;
                break;

            case 2:
                loadingMore = false;
                retryOnEmpty = true;
                isNext = false;
                break;

            case 3:
                retryOnEmpty = false;
                break;

            default:
                retryOnEmpty = false;
                isNext = false;
                break;
        }

        GetFeedListRsp rsp = extractFeedListRsp(event);
        // A null response, a null list or zero feeds all count as empty, and the current items
        // stay unchanged.
        if (rsp == null ||
                rsp.feedList == null ||
                rsp.feedList.size() == 0) {
            LogUtil.error(TAG, "rsp is empty!!!!!");
            if (retryOnEmpty)
                handleFeedListResult(event, false);
        } else {
            if (isNext) {
                // 加载下一页
                presenter.appendFeeds(rsp.feedList);
            } else {
                presenter.setFeeds(rsp.feedList);
            }
        }
    }

    /**
     * Scans the BusinessData list for prime keys starting with KEY_FEED_LIST_RSP. It uses the
     * decoded payload when it is already a GetFeedListRsp and otherwise decodes the binary data.
     * If several items match, the last one wins; null or empty params return null.
     */
    private GetFeedListRsp extractFeedListRsp(Event event) {
        ArrayList<BusinessData> data = (ArrayList<BusinessData>) event.params;
        GetFeedListRsp rsp = null;
        String primeKeys;
        if (data != null && data.size() > 0) {
            for (BusinessData item : data) {
                primeKeys = item.getPrimeKey();
                if (primeKeys.startsWith("KEY_FEED_LIST_RSP")) {
                    if (item.payload instanceof GetFeedListRsp) {
                        rsp = (GetFeedListRsp) item.payload;
                    } else {
                        rsp = ProtocolUtil.decode(GetFeedListRsp.class, item.getBinaryData());
                    }
                }
            }
        }
        return rsp;
    }

    /**
     * A ProtocolResult gives the message from BlankView. Any other params give an empty message,
     * which is still passed to showToast.
     */
    private void handleLoadFailed(Event event) {
        Logger.error(TAG, "handleFailed, type: " + event.what);
        String msg;
        ProtocolResult result;
        if (event.params instanceof ProtocolResult) {
            result = (ProtocolResult) event.params;
            msg = BlankView.getErrorMessage(result);
        } else {
            msg = "";
        }
        presenter.showToast(msg);
    }

    /**
     * Acts only when the page has no items. A failure with a ProtocolResult shows a banner whose
     * click retries the first page from the network; an empty result installs the
     * sign-in-then-publish-draft action.
     */
    private void handleFeedListResult(Event event, boolean isFailed) {
        if (presenter.isEmpty()) {
            if (isFailed) {
                if (event.params instanceof ProtocolResult) {
                    ProtocolResult result = (ProtocolResult) event.params;

                    presenter.setBanner(result, new RetryClickListener(this));
                }
            } else {
                presenter.setRetryClickListener(new PublishLoginClickListener(this));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x110) {
            //新浪微博分享
            if (resultCode == Activity.RESULT_OK) {
                // The page data must be a Feed here; its batch id and owner uid are reported.
                Feed feed = (Feed) presenter.getData();
                StatReporter.reportCode513Five(feed.cellBatch.batch.batchId, (feed.cellOwner.profile.uid));
                Logger.info(TAG, "share2sina suc");
            } else {
                Logger.info(TAG, "share2sina failed");
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == DetailProxyInterface.detailRequestType) {
            // After a detail screen returns OK, the item at the returned position gets its like
            // count, comment count and liked byte. Missing extras default to -1, -1, -1 and 0.
            int pos = data.getIntExtra("position", -1);
            int likeNum = data.getIntExtra("LIKE_NUM", -1);
            int commentNum = data.getIntExtra("COMMENT_NUM", -1);
            byte likeState = data.getByteExtra("LIKED", (byte) 0);
            presenter.setItemState(pos, likeNum, commentNum, likeState);
        }
    }

    public void reloadView() {
        presenter.onPause();
    }

    @Override
    public void onTabSelected() {
        presenter.showLoading();
    }

    @Override
    public void onEnterForeground() {
        presenter.scrollToTop();
    }

    @Override
    public void onLeaveForeground() {
        // Sends the first load only if it has not run yet and the user is now logged in, then asks
        // the page to refresh its data.
        loadInitialFeeds();
        presenter.notifyDataChanged();
    }

}
