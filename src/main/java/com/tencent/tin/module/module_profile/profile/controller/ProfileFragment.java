/*
 * Drives a user profile screen: it works out from the launching intent and the login state whose
 * profile is shown and whether the viewer owns it, builds a ProfileView, wires click and refresh
 * listeners into it, and subscribes to EventCenter sources. Profile requests go through
 * TinListService under profileEventKey. Their results arrive on a background thread in
 * onEventBackgroundThread, are parsed into BoardBatch lists and stored in boardCache under
 * GetProfileRequest.profileCacheKey(ownerUid, currentTag), then handed to the view by runnables
 * posted to the UI thread. Events raised elsewhere (likes, comments, marks, edits, deletions,
 * follows) patch the cached batches or the profile in place and post a redraw. The setup steps in
 * onCreateView must run in their order, because later steps read profileType, ownerUid,
 * profileView and shareMenu.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import QUALEBEX.Batch;
import QUALEBEX.Board;
import QUALEBEX.BoardBatch;
import QUALEBEX.Profile;
import QUALEBEX.Share;
import QUALEBEX.Tag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.component.image.DisplayOptions;
import com.tencent.component.image.RequestListener;
import com.tencent.component.utils.ToastUtil;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.component.widget.GridMenu;
import com.tencent.component.widget.OnGridMenuItemClickListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.module_profile.DimenResources;
import com.tencent.tin.module.module_profile.DrawableIds;
import com.tencent.tin.module.module_profile.StringRes;
import com.tencent.tin.module.module_profile.profile.decoder.ProfileDecoder;
import com.tencent.tin.module.module_profile.profile.decoder.ProfilePostProcessor;
import com.tencent.tin.module.module_profile.profile.callback.BoardClickListener;
import com.tencent.tin.module.module_profile.profile.request.GetProfileRequest;
import com.tencent.tin.module.module_profile.profile.view.ProfileView;
import com.tencent.tin.proxy.fakefeed.CommentObject;
import com.tencent.tin.proxy.fakefeed.EditBatchObject;
import com.tencent.tin.proxy.fakefeed.FollowUserObject;
import com.tencent.tin.proxy.fakefeed.LikeObject;
import com.tencent.tin.proxy.maintab.MainTabCallback;
import com.tencent.tin.proxy.maintab.MainTabLifecycleListener;
import com.tencent.tin.proxy.share.ShareProxyInterface;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.PublishService;
import com.tencent.tin.service.TinListService;
import com.tencent.tin.service.a.SequenceGenerator;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.tin.template.Draft.DraftItem;
import com.tencent.tin.template.Draft.DraftManager;
import com.tencent.tin.widget.ActionSheetDialog;
import com.tencent.tin.widget.ShareGridMenu;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Besides being the profile page, the fragment is the share menu's item listener and receives the
 * main tab's selection and foreground callbacks, so the same instance works inside the tab host or
 * inside ProfileActivity.
 */
public class ProfileFragment extends TinRedirectFragment implements OnGridMenuItemClickListener, MainTabCallback, MainTabLifecycleListener {
    static final String TAG = ProfileFragment.class.getSimpleName();
    /**
     * True when the viewer owns the profile, or when a logged-out viewer sees the page inside the
     * tab host; set only in saveState, and it picks the host wording for empty lists and allows
     * the reload after COMMON_UPLOAD.
     */
    boolean isHost = false;
    /**
     * One of 1, 2 or 3 as chosen in saveState; the values 1 and 2 enable the out box and draft box
     * observers and counters.
     */
    int profileType;
    /**
     * Stays 0 unless the intent supplies an owner uid, source 1 forces the account uid, or a login
     * event in the tab host replaces it.
     */
    long ownerUid = 0;
    /**
     * Built in registerEventObservers from the account uid, ownerUid and sourceType, so it has to
     * be rebuilt whenever ownerUid changes.
     */
    String followEventKey;
    private String profileEventKey;
    /**
     * True until the first refreshProfile(null) call goes out; while true the all tab is fetched
     * cache-then-network, and checkRequestCode requests it instead of reading boardCache.
     */
    private boolean allTabPending = true;
    /**
     * Starts true so that the first onResume loads the all tab; onActivityResult sets it to ask
     * for one more refresh, and onResume clears it after every resume.
     */
    private boolean shouldRefreshOnResume = true;
    private boolean fromSavedState = false;
    /**
     * Lets showLoginPrompt trigger the all-tab refresh and leave anonymous mode only once per
     * instance.
     */
    private boolean hasLoadedOnce = false;
    boolean isRefreshing = false;
    /**
     * Drawn once per instance from SequenceGenerator.next() and appended to both event keys, so
     * observers are keyed per fragment rather than only per owner.
     */
    private int sourceType = SequenceGenerator.next();

    // share menu
    Drawable avatarDrawable;
    private RequestListener avatarLoadCallback = new ShareLogoLoadListener(this);
    ShareGridMenu shareMenu;
    /**
     * Filled only by the KEY_PROFILE_SHARE_ entries of a parsed result; while it is null,
     * onMenuItemClick shows an error toast instead of sharing.
     */
    private Share share;
    private IUiListener shareListener = new ShareUiListener(this);

    ProfileView profileView;
    Profile profile;   // 用户信息

    Tag currentTag;
    /**
     * Tag of the last request sent; profile results are processed only while it matches
     * currentTag, which drops responses for a tag the user has already left.
     */
    private Tag lastTag;

    // request object
    private GetProfileRequest profileRequest;

    /**
     * Board lists per cache key (the all tab and each tag have their own key); written from the
     * background event thread and read when switching tabs, and every update event patches every
     * list in it.
     */
    HashMap<String, ArrayList<BoardBatch>> boardCache = new HashMap<String, ArrayList<BoardBatch>>();
    /**
     * Whether the server has more pages for a key; a missing key counts as true in every read, and
     * a database first page stores false until the network page replaces it.
     */
    HashMap<String, Boolean> hasMoreMap = new HashMap<String, Boolean>();
    /**
     * Per-tag flag that is missing or true until refreshProfile first sends that tag; once it is
     * false, showTagBoards renders from boardCache instead of requesting.
     */
    HashMap<String, Boolean> tagHasMoreMap = new HashMap<>();
    /**
     * Keys that have received a network page or a failure; it is only added to here.
     */
    HashSet<String> loadedKeys = new HashSet<>();
    /**
     * Tag bar contents; rebuilt from each parsed result while the all tab is current, and
     * showTagBoards indexes it with pos - 1.
     */
    ArrayList<Tag> tagList = new ArrayList<Tag>();

    /**
     * Batch whose view count increaseViewNum bumps when request code 1536 returns; nothing happens
     * while it is null.
     */
    BoardBatch pendingBatch;

    ActionSheetDialog tagActionSheet;
    ActionSheetDialog avatarActionSheet;

    private View.OnClickListener avatarClickListener;
    private View.OnLongClickListener avatarLongClickListener;
    private View.OnClickListener fansClickListener;
    private View.OnClickListener followClickListener;
    private View.OnClickListener markClickListener;
    private View.OnClickListener settingClickListener;
    private View.OnClickListener settingBtnClickListener;
    private View.OnClickListener followUserClickListener;
    private View.OnClickListener homepageClickListener;
    private View.OnClickListener outBoxClickListener;
    private View.OnClickListener draftBoxClickListener;
    private BoardClickListener boardClickListener;
    private BoardClickListener tagClickListener;
    private View.OnClickListener createBoardClickListener;
    View.OnClickListener shareClickListener;
    private View.OnClickListener addStoryClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters below: saveState fixes profileType and ownerUid, which the view
        // constructor, the share menu's host check and the event keys all read; the view and share
        // menu must exist before performFinish2 attaches listeners to them.
        super.onCreateView(inflater, container, savedInstanceState);

        setHasOptionsMenu(false);

        saveState(savedInstanceState);

        unregisterCallbacks();// 创建View

        isContentRoot();// 创建菜单

        performFinish2();// 设置监听

        // Registers decoders and event observers only after ownerUid is known, because both event
        // keys embed it.
        applySubTitle();// 注册监听和获取缓存

        // Shows a profile passed in the intent straight away, before any request has returned.
        applyNavigateVisible();
        applyNavigationMode();

        return profileView;
    }

    /**
     * Records whether the fragment is being recreated, then classifies the page. Example: logged
     * in as uid 42 with extras owner 42 and source 0 gives profileType 2 and isHost; owner 7 gives
     * type 3; source 1 forces owner 42 and type 1. Logged out, or logged in with no owner uid,
     * gives type 1 and isHost inside the tab host, and type 3 otherwise.
     */
    private void saveState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            fromSavedState = true;
        } else {
            fromSavedState = false;
        }
        // 判断访问的类型：个人主页 OR 他人主页
        int source = 0;
        Bundle extras = null;
        // getActivity() is dereferenced without a check, so this has to run while the fragment is
        // attached.
        Intent i = getActivity().getIntent();
        if (i != null) {
            extras = i.getExtras();
        }
        if (extras != null) {
            if (extras.containsKey("KEY_PROFILE_SOURCE")) {
                source = extras.getInt("KEY_PROFILE_SOURCE");
            }
            if (extras.containsKey("KEY_PROFILE_OWNER_UID")) {
                ownerUid = extras.getLong("KEY_PROFILE_OWNER_UID");
            }
            // Source 1 overrides any owner uid passed in the extras with the account's own uid.
            if (source == 1) {
                ownerUid = AppContext.getAccount().getUid();
            }
        }
        if (AppContext.getAccount().isLogin() && ownerUid == AppContext.getAccount().getUid()) {
            if (source == 1) {
                profileType = 1;
            } else {
                profileType = 2;
            }

            isHost = true;
        } else if (AppContext.getAccount().isLogin() && ownerUid != 0) {
            profileType = 3;
        } else {
            if (ownerUid != 0) {
                if (isInTabHost()) {
                    profileType = 1;
                    isHost = true;
                } else {
                    profileType = 3;
                }
            } else {
                if (isInTabHost()) {
                    profileType = 1;
                    isHost = true;
                } else {
                    profileType = 3;
                }
                Logger.e(TAG, "OnCreate, uid = " + ownerUid);
            }
        }
        // An already decoded Profile passed as a Serializable extra is kept, so
        // applyNavigateVisible can render it before the network answers.
        if (extras != null && extras.containsKey("KEY_PROFILE_DATA")) {
            profile = (Profile) extras.getSerializable("KEY_PROFILE_DATA");
        }
        Logger.i(TAG, "OnCreate, uid = " + ownerUid + " type = " + profileType);
    }

    /**
     * Constructs the view with the profileType and ownerUid that saveState settled, so it must run
     * after saveState.
     */
    private void unregisterCallbacks() {
        profileView = new ProfileView(getActivity(), profileType, ownerUid);
    }

    /**
     * Builds the share menu; if construction throws, shareMenu stays null and no items are added.
     * The ids 1, 2, 3, 4 and 8 arrive later as the position argument of onMenuItemClick.
     */
    private void isContentRoot() {
        try {
            shareMenu = new ShareGridMenu(getActivity());
        } catch (Exception e) {
            shareMenu = null;
        }
        if (shareMenu != null) {
            // These ids must match the cases in onMenuItemClick.
            shareMenu.addItem(1, "QQ空间");
            shareMenu.addItem(2, "QQ");
            shareMenu.addItem(3, "微信");
            shareMenu.addItem(4, "朋友圈");
            shareMenu.addItem(8, "新浪微博");
            if (!isHost) {
            }
        }
    }

    /**
     * Creates one listener object per action, each given this fragment so it can reach the
     * package-private fields, and hands them to the view; it also makes this fragment the share
     * menu's item listener.
     */
    private void performFinish2() {
        avatarClickListener = new ProfileAvatarClickListener(this);

        avatarLongClickListener = new UidLongClickListener(this);

        fansClickListener = new FansClickListener(this);

        followClickListener = new FollowingClickListener(this);

        markClickListener = new FavoriteClickListener(this);

        settingClickListener = new MoreButtonListener(this);
        settingBtnClickListener = new SettingsEntryListener(this);
        followUserClickListener = new FollowButtonClickListener(this);
        homepageClickListener = new HomePageClickListener(this);

        outBoxClickListener = new MessageBoxClickListener(this);
        draftBoxClickListener = new DraftBoxClickListener(this);

        // Load-more and pull-to-refresh callbacks come from the view's list.
        profileView.setOnLoadMoreListener(new LoadMoreChecker(this));
        profileView.setOnRefreshListener(new PullRefreshListener(this));

        boardClickListener = new BoardItemClickListener(this);

        tagClickListener = new TabSelectListener(this);
        createBoardClickListener = new UploadClickListener(this);
        shareClickListener = new PageActionListener(this);
        addStoryClickListener = new CreateBoardClickListener(this);

        profileView.setOnAvatarClickListener(avatarClickListener);
        profileView.setOnAvatarLongClickListener(avatarLongClickListener);
        profileView.setOnFansClickListener(fansClickListener);
        profileView.setOnFollowClickListener(followClickListener);
        profileView.setOnMarkClickListener(markClickListener);
        profileView.setOnSettingClick(settingClickListener);
        profileView.setOnSettingBtnClick(settingBtnClickListener);
        profileView.setOnFollowUserClick(followUserClickListener);
        profileView.setOnHomepageClick(homepageClickListener);
        profileView.setOnOutBoxClickListener(outBoxClickListener);
        profileView.setOnDraftBoxClickListener(draftBoxClickListener);
        profileView.setOnBoardClick(boardClickListener);
        profileView.setOnTagClickListener(tagClickListener);
        profileView.setOnCreateBoardClickListener(createBoardClickListener);
        profileView.setOnShareClick(shareClickListener);
        profileView.setOnAddStoryClickListener(addStoryClickListener);

        shareMenu.setOnMenuItemClickListener(this);
    }

    // 选中“全部”标签
    void checkRequestCode(int requestCodeHashCode) {
        Logger.i(TAG, "点击全部");
        // Cleared before the key is computed, so the key below is the all-tab key.
        currentTag = null;
        profileRequest = new GetProfileRequest(ownerUid, null);  // 标签改变
        if (allTabPending) {  // 未加载过全部数据，重新请求服务器数据
            profileView.showLoading(true);
            refreshProfile(null);
        } else {
            // 已经加载过全部数据,从缓存取数据
            String key = GetProfileRequest.profileCacheKey(ownerUid, currentTag);
            ArrayList<BoardBatch> boards = boardCache.containsKey(key) ? boardCache.get(key) : null;
            boolean hasMore = hasMoreMap.containsKey(key) ? hasMoreMap.get(key) : true;
            if (boards != null) {
                // Returns before touching resources, since getResources needs the fragment
                // attached.
                if (getActivity() == null)
                    return;
                profileView.stopRefreshing();
                profileView.onBoardsLoaded(boards, hasMore, false);
                if (boards.size() == 0) {
                    profileView.setLoadingState(true, 1, isHost
                            ? getResources().getString(StringRes.profile_no_content_host) : getResources().getString(StringRes.profile_no_content_guest), 1);
                } else {
                    profileView.setLoadingState(false, 1, hasMore ? getString(StringRes.loading) : getString(StringRes.load_more_no_data), 1);
                }
            }
        }
        profileView.changeTab(1);  // 切换列表
        profileView.selectTag(requestCodeHashCode);
    }

    /**
     * pos is one past the tagList index, so pos 3 selects tagList.get(2); it must lie between 1
     * and tagList.size(). A tag already requested is rendered from boardCache, otherwise
     * refreshProfile fetches it.
     */
    void showTagBoards(int pos) {
        Tag tag = tagList.get(pos - 1);
        Logger.i(TAG, "点击标签#" + (pos - 1) + ", name:" + tag.name + ", id:" + tag.tagId);
        currentTag = tag;
        profileRequest = new GetProfileRequest(ownerUid, currentTag);
        // Evaluates to true when this tag's flag is missing or true, meaning it has not been
        // requested; the allTabPending branch applies only to a null tag.
        boolean hasMore = tag != null ? tagHasMoreMap.get(GetProfileRequest.profileCacheKey(ownerUid, tag)) == null ? true : tagHasMoreMap.get(GetProfileRequest.profileCacheKey(ownerUid, tag)) : allTabPending;
        if (!hasMore) {
            // 缓存过就直接取出来冲到界面
            String key = GetProfileRequest.profileCacheKey(ownerUid, currentTag);
            ArrayList<BoardBatch> boards = boardCache.containsKey(key) ? boardCache.get(key) : null;
            // Reuses hasMore for the paging state of the cached list, with a missing entry
            // counting as more.
            hasMore = hasMoreMap.containsKey(key) ? hasMoreMap.get(key) : true;
            if (boards != null) {
                if (getActivity() == null)
                    return;
                profileView.stopRefreshing();
                profileView.onBoardsLoaded(boards, hasMore, false);
                if (boards.size() == 0) {
                    profileView.setLoadingState(true, 1, getResources().getString(StringRes.profile_tag_no_content), 1);
                } else {
                    profileView.setLoadingState(false, 1, hasMore ? getString(StringRes.loading) : getString(StringRes.load_more_no_data), 1);
                }
            }
        } else {
            refreshProfile(tag);
        }
        profileView.changeTab(1);  // 切换列表
        profileView.selectTag(pos);
    }

    private void applyNavigateVisible() {
        if (profile != null) {
            profileView.setProfileInfo(profile);
        }
    }

    /**
     * Reports a page-open statistic: extras subActionType and reserves replace the defaults "1"
     * and "0" when present and non-null, and are sent with the owner uid under payload keys 1, 2
     * and 4.
     */
    private void applyNavigationMode() {
        Intent intent = getActivity().getIntent();
        String type = "1";
        String position = "0";
        if (intent.getExtras() != null && intent.getExtras().containsKey("subActionType") && intent.getExtras().getString("subActionType") != null) {
            type = intent.getExtras().getString("subActionType");
        }
        if (intent.getExtras() != null && intent.getExtras().containsKey("reserves") && intent.getExtras().getString("reserves") != null) {
            position = intent.getExtras().getString("reserves");
        }
        Map<Integer, String> contents = new HashMap<Integer, String>();
        contents.put(0, "201");
        contents.put(1, type);
        contents.put(2, position);
        contents.put(4, String.valueOf(ownerUid));
        ReportPayload payload = new ReportPayload(contents);
        AppContext.getStatistic().report(payload);
    }

    /**
     * Loads the owner's logo as a square of profile_avatar_width on each side; does nothing
     * without a profile or when getActivity() is null.
     */
    final void applyNavigateUp() {
        if (profile == null || getActivity() == null) {
            return;
        }
        int avatarWidth = (int) AppContext.getAppResources()
                .getDimension(DimenResources.profile_avatar_width);
        DisplayOptions options = new DisplayOptions();
        options.height = avatarWidth;
        options.width = avatarWidth;
        // The loaded image goes to avatarLoadCallback rather than being returned here.
        AppContext.getDownloader().loadImage(profile.logo, avatarLoadCallback, options);
    }

    /**
     * Loads the next page of profileRequest when hasMoreMap has more for the current key (missing
     * counts as more). lastTag is set so the page passes the tag filter in
     * onEventBackgroundThread; profileRequest must already have been set by a refresh or a tab
     * switch.
     */
    final void applyTitle() {
        String key = GetProfileRequest.profileCacheKey(ownerUid, currentTag);
        boolean hasMore = hasMoreMap.containsKey(key) ? hasMoreMap.get(key) : true;
        if (hasMore) {
            TinListService.getInstance().loadMore(profileRequest, profileEventKey);
            lastTag = currentTag;
        }
    }

    /**
     * Registers a post-processor and a decoder for "GetProfile" with TinListService, then
     * subscribes observers; it runs in onCreateView and again after a login in the tab host, once
     * ownerUid has changed, so the keys are rebuilt.
     */
    private void applySubTitle() {
        // 注册解析器
        TinListService.getInstance().registerDecoder("GetProfile", new ProfilePostProcessor());
        TinListService.getInstance().registerDecoder("GetProfile", new ProfileDecoder());
        registerEventObservers();
    }

    protected void registerEventObservers() {
        // profileEventKey carries the request results (what 0 to 3), followEventKey the follow
        // outcome (-1 or 0); both include sourceType.
        profileEventKey = "PROFILE_" + ownerUid + "_" + sourceType;
        followEventKey = "FOLLOW_USER_SOURCE_" + AppContext.getAccount().getUid() + "_" + ownerUid + "_" + sourceType;


        EventCenter.instance.addObserver(this, new EventSource(profileEventKey), ThreadMode.BackgroundThread, new int[]{0, 1, 2, 3});  // 获取
        EventCenter.instance.addObserver(this, followEventKey, ThreadMode.BackgroundThread, new int[]{-1});
        EventCenter.instance.addObserver(this, followEventKey, ThreadMode.BackgroundThread, new int[]{0});

        // Out box and draft box counters exist only on the types-1 and 2 pages, so only those
        // subscribe to their changes.
        if (profileType == 1 || profileType == 2) {
            EventCenter.instance.addObserver(this, "OUT_BOX", ThreadMode.BackgroundThread, new int[]{2});  // 发表完成
            EventCenter.instance.addObserver(this, "OUT_BOX", ThreadMode.BackgroundThread, new int[]{1});  // 任务数改变
            EventCenter.instance.addObserver(this, "DRAFT_BOX", ThreadMode.BackgroundThread, new int[]{1});  // 草稿数改变
        }

        EventCenter.instance.addObserver(this, "login", ThreadMode.BackgroundThread, new int[]{6});  // 登录完成
        EventCenter.instance.addObserver(this, "COMMON_UPLOAD", ThreadMode.BackgroundThread, new int[]{2});

        EventCenter.instance.addObserver(this, "COMMON_DELETE_BOARD_BATCH", ThreadMode.BackgroundThread, new int[]{1});

        EventCenter.instance.addObserver(this, "COMMON_LIKE_BOARD_BATCH", ThreadMode.BackgroundThread, new int[]{1});
        EventCenter.instance.addObserver(this, "COMMON_UNLIKE_BOARD_BATCH", ThreadMode.BackgroundThread, new int[]{1});

        EventCenter.instance.addObserver(this, "COMMON_FOLLOW_USER", ThreadMode.BackgroundThread, new int[]{1});
        EventCenter.instance.addObserver(this, "COMMON_UNFOLLOW_USER", ThreadMode.BackgroundThread, new int[]{1});

        EventCenter.instance.addObserver(this, "COMMON_ADD_COMMENT", ThreadMode.BackgroundThread, new int[]{1});
        EventCenter.instance.addObserver(this, "COMMON_DEL_COMMENT", ThreadMode.BackgroundThread, new int[]{1});

        EventCenter.instance.addObserver(this, "COMMON_EDIT_BOARD", ThreadMode.BackgroundThread, new int[]{1});
        EventCenter.instance.addObserver(this, "COMMON_UPLOAD_BOARD", ThreadMode.BackgroundThread, new int[]{1});

        EventCenter.instance.addObserver(this, "COMMON_MARK_BOARD_BATCH", ThreadMode.BackgroundThread, new int[]{1});
        EventCenter.instance.addObserver(this, "COMMON_UNMARK_BOARD_BATCH", ThreadMode.BackgroundThread, new int[]{1});
    }

    /**
     * Does nothing when logged out inside the tab host. Otherwise it picks the refresh policy and
     * marks the tag as requested. Example: the first call for tag T finds no tagHasMoreMap entry,
     * uses EnumGetCacheThenNetwork and stores false; the next call for T uses EnumGetNetworkOnly.
     * The all tab does the same through allTabPending.
     */
    void refreshProfile(Tag tag) {
        if (!AppContext.getAccount().isLogin() && isInTabHost()) {
            Logger.d(TAG, "not login");
        } else {
            Logger.d("refresh", "refreshProfile tag:" + (tag == null ? "null" : tag.name) + ", id:" + (tag == null ? "0" : tag.tagId));
            boolean hasMore;
            if (tag != null) {
                hasMore = tagHasMoreMap.get(GetProfileRequest.profileCacheKey(ownerUid, tag)) == null ? true : tagHasMoreMap.get(GetProfileRequest.profileCacheKey(ownerUid, tag));
            } else {
                hasMore = allTabPending;
            }
            profileRequest = new GetProfileRequest(ownerUid, tag);
            TinListService.getInstance().sendRequest(profileRequest, hasMore ? TinListService.ERefreshPolicy.EnumGetCacheThenNetwork :
                    TinListService.ERefreshPolicy.EnumGetNetworkOnly, profileEventKey);
            // Results are accepted only while this matches currentTag, and callers set currentTag
            // themselves.
            lastTag = tag;
            if (tag != null) {
                tagHasMoreMap.put(GetProfileRequest.profileCacheKey(ownerUid, tag), false);
            } else {
                allTabPending = false;
            }
            isRefreshing = true;
            profileView.setRefreshingIndicator(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyIcon();
        updateDraftBoxNum();
        if (shouldRefreshOnResume) {
            refreshProfile(null);
        }
        shouldRefreshOnResume = false;
    }

    /**
     * A pending count of -1 shows an error state, zero or more shows the number, and any other
     * negative value leaves the view unchanged.
     */
    private void applyIcon() {
        if (profileType == 1 || profileType == 2) {
            int pendingCount = PublishService.getInstance().getPendingCount();
            if (pendingCount == -1) {
                profileView.showOutboxError();
            } else if (pendingCount >= 0) {
                profileView.setOutBoxNum(pendingCount);
            }
        }
    }

    private void updateDraftBoxNum() {
        if (profileType == 1 || profileType == 2) {
            ArrayList<DraftItem> drafts = DraftManager.getInstance().getDrafts();
            // A null draft list is shown as 0.
            profileView.setDraftBoxNum(drafts == null ? 0 : drafts.size());
        }
    }

    /**
     * Handles the first page read from the local database. hasMore is set to false for the key, so
     * applyTitle will not load more until the network page stores the real value. An existing list
     * is cleared and refilled in place; a new list is put into boardCache only when the page is
     * non-empty, so an empty database page leaves no cache entry.
     */
    private void onFirstPageFromDb(Event event) {
        Logger.i(TAG, "GetProfileRequest, GET_FIRST_PAGE_FROM_DB");
        hasMoreMap.put(GetProfileRequest.profileCacheKey(ownerUid, currentTag), false);
        ArrayList<BoardBatch> tempList = parseDbResult(event);
        Logger.i(TAG, "GetProfileRequest, GET_FIRST_PAGE_FROM_DB size:" + tempList.size());
        // The key comes from currentTag at the time the event arrives, which the tag filter in
        // onEventBackgroundThread keeps equal to lastTag.
        String key = GetProfileRequest.profileCacheKey(ownerUid, currentTag);
        ArrayList<BoardBatch> list = boardCache.containsKey(key) ? boardCache.get(key) : null;
        if (list == null) {
            list = new ArrayList<BoardBatch>();
            if (tempList.size() > 0) {
                boardCache.put(key, list);
            }
        } else {
            list.clear();
        }
        list.addAll(tempList);
        final ArrayList<BoardBatch> finalList = list;
        final ArrayList<BoardBatch> finalTempList = tempList;
        final String key2 = key;
        postOnUiThread(new LoadFirstPageRunnable(this, finalTempList, finalList, key2));
    }

    /**
     * Handles the network first page: stores TinListService's hasMore for the key and replaces the
     * cached list in place, creating it even when the page is empty. When the fragment is detached
     * it returns before posting UI work, but the cache has already been updated.
     */
    private void onFirstPageFromNet(Event event) {
        Logger.i(TAG, "GetProfileRequest, GET_FIRST_PAGE_FROM_NET");
        postOnUiThread(new HideLoadingRunnable(this));
        boolean hasMore = TinListService.getInstance().hasMore(GetProfileRequest.profileCacheKey(ownerUid, currentTag));
        hasMoreMap.put(GetProfileRequest.profileCacheKey(ownerUid, currentTag), hasMore);
        ArrayList<BoardBatch> tempList = parseNetResult(event);
        Logger.i(TAG, "GetProfileRequest, GET_FIRST_PAGE_FROM_NET size:" + tempList.size() + " hasMore: " + hasMore);
        String key = GetProfileRequest.profileCacheKey(ownerUid, currentTag);
        ArrayList<BoardBatch> list = boardCache.containsKey(key) ? boardCache.get(key) : null;
        if (list == null) {
            list = new ArrayList<BoardBatch>();
            boardCache.put(key, list);
        } else {
            list.clear();
        }
        list.addAll(tempList);
        // Empty-list text depends on the tab: host or guest wording on the all tab, tag wording
        // otherwise.
        String noContent;
        if (currentTag == null) {
            if (getActivity() == null)
                return;
            noContent = isHost ? getResources().getString(StringRes.profile_no_content_host) : getResources().getString(StringRes.profile_no_content_guest);
        } else {
            if (getActivity() == null)
                return;
            noContent = getResources().getString(StringRes.profile_tag_no_content);
        }
        if (!loadedKeys.contains(key)) {
            loadedKeys.add(key);
        }
        final ArrayList<BoardBatch> finalList = list;
        postOnUiThread(new LoadMoreDoneRunnable(this, tempList, hasMore, finalList, noContent));
    }

    /**
     * Appends a further page to the cached list instead of clearing it, and passes only the new
     * page and hasMore to the view.
     */
    private void onNextPageFromNet(Event event) {
        Logger.i(TAG, "GetProfileRequest, GET_NEXT_PAGE_FROM_NET");
        postOnUiThread(new StopLoadingRunnable(this));
        boolean hasMore = TinListService.getInstance().hasMore(GetProfileRequest.profileCacheKey(ownerUid, currentTag));
        hasMoreMap.put(GetProfileRequest.profileCacheKey(ownerUid, currentTag), hasMore);
        ArrayList<BoardBatch> tempList = parseNetResult(event);
        Logger.i(TAG, "GetProfileRequest, GET_NEXT_PAGE_FROM_NET size:" + tempList.size() + " hasMore: " + hasMore);
        String key = GetProfileRequest.profileCacheKey(ownerUid, currentTag);
        ArrayList<BoardBatch> list = boardCache.containsKey(key) ? boardCache.get(key) : null;
        if (list == null) {
            list = new ArrayList<BoardBatch>();
            boardCache.put(key, list);
        }
        list.addAll(tempList);
        if (!loadedKeys.contains(key)) {
            loadedKeys.add(key);
        }
        postOnUiThread(new LoadMoreResultRunnable(this, tempList, hasMore));
    }

    /**
     * event.params carries the ProtocolResult; the cached list, which may be null, goes along so
     * the view can keep showing earlier content.
     */
    private void onRequestFailed(Event event) {
        Logger.i(TAG, "GetProfileRequest, GET_REQUEST_FAILED");
        ProtocolResult errorInfo = (ProtocolResult) event.params;
        String key = GetProfileRequest.profileCacheKey(ownerUid, currentTag);
        ArrayList<BoardBatch> list = boardCache.containsKey(key) ? boardCache.get(key) : null;
        if (!loadedKeys.contains(key)) {
            loadedKeys.add(key);
        }
        final ProtocolResult finalErrorInfo = errorInfo;
        final ArrayList<BoardBatch> finalList = list;
        final String finalKey = key;
        postOnUiThread(new LoadFailedRunnable(this, finalErrorInfo, finalList, finalKey));
    }

    /**
     * Splits a database result by prime-key prefix into profile, board batches, share and tags,
     * using an already decoded payload when its type matches and decoding the binary data
     * otherwise. The profile is replaced only on the all tab. While the all tab is current,
     * tagList is rebuilt, and emptied if no tag entries came back.
     */
    private ArrayList<BoardBatch> parseDbResult(Event event) {
        ArrayList<BusinessData> businessDataList = (ArrayList<BusinessData>) event.params;
        ArrayList<BoardBatch> ret = new ArrayList<BoardBatch>();
        ArrayList<Tag> tempTags = null;
        if (businessDataList != null && businessDataList.size() > 0) {
            for (BusinessData businessData : businessDataList) {
                if (businessData.getPrimeKey().startsWith("KEY_PROFILE_INFO_")) {
                    // 个人信息
                    if (currentTag == null) {
                        if (businessData.payload != null && businessData.payload instanceof Profile) {
                            profile = (Profile) businessData.payload;
                        } else {
                            profile = ProtocolUtil.decode(Profile.class, businessData.getBinaryData());
                        }
                    }
                } else if (businessData.getPrimeKey().startsWith("KEY_PROFILE_BOARD_DATA_PREFIX_")) {
                    // 好片数据
                    BoardBatch boardBatch = businessData.payload != null && businessData.payload instanceof BoardBatch ? (BoardBatch) businessData.payload : ProtocolUtil.decode(BoardBatch.class, businessData.getBinaryData());
                    ret.add(boardBatch);
                } else if (businessData.getPrimeKey().startsWith("KEY_PROFILE_SHARE_")) {
                    // 分享内容
                    if (businessData.payload != null && businessData.payload instanceof Share) {
                        share = (Share) businessData.payload;
                    } else {
                        share = ProtocolUtil.decode(Share.class, businessData.getBinaryData());
                    }
                } else if (businessData.getPrimeKey().startsWith("KEY_PROFILE_TAG_DATA_PREFIX")) {
                    if (tempTags == null) {
                        tempTags = new ArrayList<Tag>();
                    }
                    Tag tag = businessData.payload != null && businessData.payload instanceof Tag ? (Tag) businessData.payload : ProtocolUtil.decode(Tag.class, businessData.getBinaryData());
                    tempTags.add(tag);
                }
            }
        }
        if (currentTag == null) {
            if (tagList == null) {
                tagList = new ArrayList<Tag>();
            } else {
                tagList.clear();
            }
            if (tempTags != null) {
                tagList.addAll(tempTags);
            }
            // tagList was changed on this background thread; the view reads it in a posted
            // runnable.
            postOnUiThread(new RefreshTagsRunnable(this));
        }
        return ret;
    }

    /**
     * Same prefix dispatch as parseDbResult, except that a profile entry replaces profile on any
     * tab; the tag bar is rebuilt only while the all tab is current.
     */
    private ArrayList<BoardBatch> parseNetResult(Event event) {
        ArrayList<BusinessData> businessDataList = (ArrayList<BusinessData>) event.params;
        ArrayList<BoardBatch> ret = new ArrayList<BoardBatch>();
        ArrayList<Tag> tempTags = null;
        if (businessDataList != null && businessDataList.size() > 0) {
            for (BusinessData businessData : businessDataList) {
                if (businessData.getPrimeKey().startsWith("KEY_PROFILE_INFO_")) {
                    // 个人信息
                    if (businessData.payload != null && businessData.payload instanceof Profile) {
                        profile = (Profile) businessData.payload;
                    } else {
                        profile = ProtocolUtil.decode(Profile.class, businessData.getBinaryData());
                    }
                } else if (businessData.getPrimeKey().startsWith("KEY_PROFILE_BOARD_DATA_PREFIX_")) {
                    // 好片数据
                    if (businessData.payload != null && businessData.payload instanceof BoardBatch) {
                        ret.add((BoardBatch) businessData.payload);
                    } else {
                        BoardBatch boardBatch = ProtocolUtil.decode(BoardBatch.class, businessData.getBinaryData());
                        ret.add(boardBatch);
                    }
                } else if (businessData.getPrimeKey().startsWith("KEY_PROFILE_SHARE_")) {
                    // 分享内容
                    if (businessData.payload != null && businessData.payload instanceof Share) {
                        share = (Share) businessData.payload;
                    } else {
                        share = ProtocolUtil.decode(Share.class, businessData.getBinaryData());
                    }
                } else if (businessData.getPrimeKey().startsWith("KEY_PROFILE_TAG_DATA_PREFIX")) {
                    if (tempTags == null) {
                        tempTags = new ArrayList<Tag>();
                    }
                    if (businessData.payload != null && businessData.payload instanceof Tag) {
                        tempTags.add((Tag) businessData.payload);
                    } else {
                        Tag tag = ProtocolUtil.decode(Tag.class, businessData.getBinaryData());
                        tempTags.add(tag);
                    }
                }
            }
        }
        if (currentTag == null) {
            if (tagList == null) {
                tagList = new ArrayList<Tag>();
            } else {
                tagList.clear();
            }
            if (tempTags != null) {
                tagList.addAll(tempTags);
            }
            postOnUiThread(new UpdateTagsRunnable(this));
        }
        return ret;
    }

    /**
     * Logs the profile's fields and pushes it to the view; with a null profile it only logs.
     */
    final void renderUserInfo() {
        if (profile == null) {
            Logger.d("renderUserInfoData", "mProfile is null!");
        } else {
            Logger.d("renderUserInfoData", "mProfile is NOT null!");
            Logger.d("renderUserInfoData",
                    "uin=" + profile.uid + " nickname=" + profile.nickname + " desc=" + profile.desc +
                            " markNum=" + profile.markNum + " praiseNum=" + profile.likeNum +
                            " fansNum=" + profile.fansNum + " followNum=" + profile.followUserNum +
                            " isFollowed=" + (int) profile.hasFollowed +
                            " logo=" + profile.logo);
            profileView.setProfileInfo(profile);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (!fromSavedState) {
            if (requestCode == 1536) {
                shouldRefreshOnResume = false;
                increaseViewNum();
            } else if (requestCode == 1537) {
                shouldRefreshOnResume = true;
            } else if (requestCode == 1538) {
                shouldRefreshOnResume = true;
            } else if (requestCode == 1539) {
                onMarkResult(resultCode, data);
            }
        }

    }

    /**
     * A missing MARK_NUM extra yields -1 and is ignored; the long is cast to int before being
     * stored in markNum.
     */
    private void onMarkResult(int resultCode, Intent data) {
        // 收藏
        if (resultCode == Activity.RESULT_OK) {
            long updatedFavNum = data.getLongExtra("MARK_NUM", -1);
            if (updatedFavNum != -1 && profile != null) {
                profile.markNum = (int) updatedFavNum;
                renderUserInfo();
            }
        }
    }

    /**
     * Increments the first matching batch in each cached list, so a batch listed under both the
     * all tab and a tag is bumped once per list.
     */
    private void increaseViewNum() {
        if (pendingBatch != null) {
            for (String key : boardCache.keySet()) {
                ArrayList<BoardBatch> boards = boardCache.get(key);
                for (BoardBatch batch : boards) {
                    if (batch.batchId.equals(pendingBatch.batchId)) {
                        batch.board.viewNum++;
                        break;
                    }
                }
            }
            notifyDataChanged();
        }
    }

    /**
     * position is the id given to addItem. Each case shares through a different
     * ShareProxyInterface call, and cases 3 and 4 fall back to the default avatar when no avatar
     * has loaded. The statistic is sent on every path that reaches the switch, with an empty value
     * for unknown ids, and the method returns true on every path.
     */
    @Override
    public boolean onMenuItemClick(GridMenu menu, int position) {
        if (share == null) {
            ToastUtil.show(getActivity(), "信息错误导致分享失败!");
        } else {
            String video = "";
            switch (position) {
                case 1:
                    ShareProxyInterface.getInstance().shareWithListener(getActivity(), share, shareListener);
                    video = "4";
                    break;
                case 2:
                    ShareProxyInterface.getInstance().share(getActivity(), share, shareListener);
                    video = "3";
                    break;
                case 3:
                    // Returning here when detached also skips the statistic report.
                    if (getActivity() == null)
                        return true;
                    if (avatarDrawable != null) {
                        ShareProxyInterface.getInstance().getShareText(getActivity(), share, avatarDrawable);
                    } else {
                        ShareProxyInterface.getInstance().getShareText(getActivity(), share, getResources().getDrawable(DrawableIds.icon_default_avatar));
                    }
                    video = "1";
                    break;
                case 4:
                    if (getActivity() == null)
                        return true;
                    if (avatarDrawable != null) {
                        ShareProxyInterface.getInstance().getShareTextForImage(getActivity(), share, avatarDrawable);
                    } else {
                        ShareProxyInterface.getInstance().getShareTextForImage(getActivity(), share, getResources().getDrawable(DrawableIds.icon_default_avatar));
                    }
                    video = "2";
                    break;
                case 8:
                    ShareProxyInterface.getInstance().shareFromContext(getActivity(), share, 0);
                    video = "5";
                    break;
                default:
                    break;
            }
            Map<Integer, String> contents = new HashMap<Integer, String>();
            contents.put(0, "512");
            contents.put(4, String.valueOf(ownerUid));
            contents.put(1, "5");
            contents.put(2, video);
            ReportPayload payload = new ReportPayload(contents);
            AppContext.getStatistic().report(payload);
        }
        return true;
    }

    @Override
    public void onEventBackgroundThread(Event event) {
        super.onEventBackgroundThread(event);
        Logger.i(TAG, "onEventBackgroundThread, source: " + event.source.getName() + ", what:" + event.what);
        if (event.source.getName().equals(profileEventKey)) {
            // Cleared for every profile result, including ones the tag filter below drops.
            isRefreshing = false;
            // Because && binds tighter than ||, this accepts results when both tags are null or
            // both are non-null with equal tagId.
            if (lastTag == null && currentTag == null || (lastTag != null &&
                    currentTag != null && lastTag.tagId == currentTag.tagId)) {
                switch (event.what) {
                    case 0:  // 网络请求失败
                        onRequestFailed(event);
                        break;
                    case 1:  // 第一页刷新 (数据库里的)
                        onFirstPageFromDb(event);
                        break;
                    case 2:  // 第一页刷新 (网络请求返回的)
                        onFirstPageFromNet(event);
                        break;
                    case 3:  // 第N页刷新 (来自网络)
                        onNextPageFromNet(event);
                        break;
                }
            }
        } else if (event.source.getName().equals(followEventKey)) {
            switch (event.what) {
                case -1:
                    Logger.i(TAG, "FollowUser failed!");
                    break;
                case 0:
                    Logger.i(TAG, "FollowUser succeed!");
                    break;
                default:
                    break;
            }
        } else if (event.source.getName().equals("OUT_BOX")) {
            switch (event.what) {
                case 1:
                    // params is unboxed from an Integer for the count.
                    int count = (Integer) event.params;
                    postOnUiThread(new SetOutBoxNumRunnable(this, count));
                    break;
                case 2:
                    postOnUiThread(new ResetViewRunnable(this));
                    break;
            }
        } else if (event.source.getName().equals("DRAFT_BOX")) {
            switch (event.what) {
                case 1:
                    int count = (Integer) event.params;
                    postOnUiThread(new SetDraftBoxNumRunnable(this, count));
                    break;
            }
        } else if ("login".equalsIgnoreCase(event.source.getName())) {
            switch (event.what) {
                case 6:
                    Logger.d(TAG, "login success, ready to reload activity");
                    // Only the tab-host page follows the login: it adopts the account uid and
                    // re-registers decoders and observers so the event keys carry the new uid.
                    if (isInTabHost()) {
                        ownerUid = AppContext.getAccount().getUid();
                        applySubTitle();
                    }
                    break;
                default:
            }
        }
        if ("COMMON_DELETE_BOARD_BATCH".equals(event.source.getName())) {
            switch (event.what) {
                case 1:
                    Logger.d(TAG, "delete board batch");
                    removeDeletedBatch(event);
                    break;
                default:
            }
        } else if ("COMMON_LIKE_BOARD_BATCH".equals(event.source.getName()) ||
                "COMMON_UNLIKE_BOARD_BATCH".equals(event.source.getName())) {
            switch (event.what) {
                case 1:
                    Logger.d(TAG, "like or unlike board batch");
                    updateLikeNum(event);
                    break;
                default:
            }
        } else if ("COMMON_ADD_COMMENT".equals(event.source.getName()) ||
                "COMMON_DEL_COMMENT".equals(event.source.getName())) {
            switch (event.what) {
                case 1:
                    Logger.d(TAG, "add or delete comment");
                    updateCommentNum(event);
                    break;
                default:
            }
        } else if ("COMMON_FOLLOW_USER".equals(event.source.getName()) ||
                "COMMON_UNFOLLOW_USER".equals(event.source.getName())) {
            switch (event.what) {
                case 1:
                    Logger.d(TAG, "follow or unfollow user");
                    updateFollowState(event);
                    break;
                default:
            }
        } else if ("COMMON_MARK_BOARD_BATCH".equals(event.source.getName()) ||
                "COMMON_UNMARK_BOARD_BATCH".equals(event.source.getName())) {
            switch (event.what) {
                case 1:
                    Logger.d(TAG, "mark or unmark");
                    updateMarkNum(event);
                    break;
                default:
            }
        } else if ("COMMON_EDIT_BOARD".equals(event.source.getName())) {
            switch (event.what) {
                case 1:
                    Logger.d(TAG, "edit board");
                    updateEditedBoard(event);
                    break;
            }
        } else if ("COMMON_UPLOAD_BOARD".equals(event.source.getName())) {
            switch (event.what) {
                case 1:
                    Logger.d(TAG, "upload board");
                    break;
            }
        } else if (event.source.getName().equals("COMMON_UPLOAD")) {
            // Reloads after 1500 ms, and only on a page where isHost is set.
            if (isHost) {// 如果是自己的页面要加上
                postOnUiThreadDelayed(new ReloadRunnable(this), 1500);
            }
        }
    }

    /**
     * Removes the first batch with the given id from each cached list. The break right after
     * remove stops the for-each from advancing over a list it has just modified, which would throw
     * ConcurrentModificationException.
     */
    public void removeDeletedBatch(Event event) {
        String batchId = (String) event.params;
        for (String key : boardCache.keySet()) {
            ArrayList<BoardBatch> boards = boardCache.get(key);
            for (BoardBatch batch : boards) {
                if (batch.batchId.equals(batchId)) {
                    boards.remove(batch);
                    break;
                }
            }
        }
        notifyDataChanged();
    }

    /**
     * Writes the absolute like count from the event into each cached copy of the batch, then posts
     * a redraw.
     */
    public void updateLikeNum(Event event) {
        LikeObject likeObject = (LikeObject) event.params;
        String batchId = likeObject.mBatchId;
        int likeNum = likeObject.mLikeNum;
        for (String key : boardCache.keySet()) {
            ArrayList<BoardBatch> boards = boardCache.get(key);
            for (BoardBatch batch : boards) {
                if (batch.batchId.equals(batchId)) {
                    batch.board.likeNum = likeNum;
                    break;
                }
            }
        }
        notifyDataChanged();
    }

    /**
     * Same pattern as updateLikeNum, using the comment count carried by the event.
     */
    public void updateCommentNum(Event event) {
        CommentObject commentObject = (CommentObject) event.params;
        String batchId = commentObject.mBatchId;
        int commentNum = commentObject.mCommentNum;
        for (String key : boardCache.keySet()) {
            ArrayList<BoardBatch> boards = boardCache.get(key);
            for (BoardBatch batch : boards) {
                if (batch.batchId.equals(batchId)) {
                    batch.board.commentNum = commentNum;
                    break;
                }
            }
        }
        notifyDataChanged();
    }

    /**
     * Applies the event only when it concerns the uid shown here, copying the fan count and follow
     * flag, and only once a profile has loaded.
     */
    public void updateFollowState(Event event) {
        if (profile != null) {
            FollowUserObject followUserObject = (FollowUserObject) event.params;
            long uid = followUserObject.mUid;
            if (ownerUid == uid) {
                profile.fansNum = followUserObject.mFansNum;
                profile.hasFollowed = followUserObject.mHasFollow;
                postOnUiThread(new UpdateProfileRunnable(this));
            }
        }
    }

    /**
     * Moves markNum by one per event, whichever batch was marked, and clamps it at zero. Example:
     * markNum 0 followed by an unmark event gives -1, which is reset to 0.
     */
    public void updateMarkNum(Event event) {
        if (profile != null) {
            if ("COMMON_MARK_BOARD_BATCH".equals(event.source.getName())) {
                profile.markNum++;
            } else if ("COMMON_UNMARK_BOARD_BATCH".equals(event.source.getName())) {
                profile.markNum--;
            }
            if (profile.markNum < 0) {
                profile.markNum = 0;
            }
            postOnUiThread(new UpdateProfileInfoRunnable(this));
        }
    }

    /**
     * Puts the edited board into the matching batch and moves that batch to the front of each
     * cached list containing it. put on a key that already exists is not a structural change to
     * the HashMap, so the keySet iteration continues.
     */
    public void updateEditedBoard(Event event) {
        EditBatchObject editBatchObject = (EditBatchObject) event.params;
        String batchId = editBatchObject.mBatchId;
        Board board = editBatchObject.mBoard;
        Batch batch = editBatchObject.mBatch;
        for (String key : boardCache.keySet()) {
            ArrayList<BoardBatch> boards = boardCache.get(key);
            BoardBatch target = null;
            for (BoardBatch b : boards) {
                if (b.batchId.equals(batchId)) {
                    target = b;
                    target.board = board;
                    boards.remove(b);
                    break;
                }
            }
            // 编辑过的放到列表最前面
            if (target != null) {
                // boardCache now holds a new list object for this key, not the old one reordered.
                ArrayList<BoardBatch> tempList = new ArrayList<>();
                tempList.add(target);
                tempList.addAll(boards);
                boardCache.put(key, tempList);
            }
        }
        notifyDataChanged();
    }

    /**
     * The callers run on the background event thread, so the redraw is posted to the UI thread.
     */
    private void notifyDataChanged() {
        postOnUiThread(new RefreshContentRunnable(this));
    }

    @Override
    public boolean finishFromBack() {
        if (profileView.getCurrentTab() == 2) {
            profileView.changeTab(1);  // 切换列表
            return true;
        } else {
            return super.finishFromBack();
        }
    }

    /**
     * Re-clicking the profile tab scrolls to the top and refreshes the current tag.
     */
    @Override
    public void onTabSelected() {
        onTabRefresh();
    }

    /**
     * Leaving the profile tab needs no work.
     */
    @Override
    public void onEnterForeground() {
    }

    @Override
    public void onLeaveForeground() {
        // Re-applies the login-dependent state each time this callback fires.
        showLoginPrompt();
    }

    /**
     * Also true when getActivity() is null, since instanceof on null is false.
     */
    final boolean isInTabHost() {
        return !(getActivity() instanceof ProfileActivity);
    }

    /**
     * When logged out, it shows an empty list, a blank placeholder profile, a login prompt and
     * anonymous mode. When logged in, only the first call loads the all tab and leaves anonymous
     * mode.
     */
    private void showLoginPrompt() {
        if (!AppContext.getAccount().isLogin()) {
            if (getActivity() == null)
                return;
            String hint = getResources().getString(StringRes.profile_no_content_no_sign);
            profileView.onBoardsLoaded(new ArrayList<BoardBatch>(), false, true);
            // This local Profile shadows the field, so the cached profile is left untouched.
            Profile profile = new Profile();
            profile.logo = null;
            profile.nickname = " ";
            profile.desc = " ";
            profile.markNum = 0;
            profile.fansNum = 0;
            profile.followUserNum = 0;
            profileView.setProfileInfo(profile);
            profileView.setOnLoginClickListener(new LoginClickListener(this));
            profileView.setLoadingState(true, 7, hint, 1);
            profileView.setAnonymousMode(true);
        } else {
            if (!hasLoadedOnce) {
                refreshProfile(null);
                hasLoadedOnce = true;
                profileView.setAnonymousMode(false);
            }
        }
    }

    /**
     * Scrolls only when the view exists, then refreshes whatever tag is current, or the all tab
     * when currentTag is null.
     */
    public void onTabRefresh() {
        if (profileView != null) {
            profileView.scrollToTop();
        }
        refreshProfile(currentTag);
    }
}
