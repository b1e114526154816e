/*
 * Shows a user's profile page: the header, a tag strip, and a paged list of board batches that can
 * be filtered by tag. onCreate reads the owner uid and an optional Profile from the intent, builds
 * a ProfileView, wires the click listeners, registers the GetProfile decoders and the event
 * observers, then draws any profile it already has. Requests go through TinListService under a key
 * per owner and tag. Replies come back as background-thread events that are parsed into Profile,
 * Share, Tag and BoardBatch objects, cached in the per-key maps, and handed to UI-thread tasks.
 * Events shared with other pages (like, comment, delete, edit, follow) patch every cached list and
 * then redraw it.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import com.tencent.tin.service.PublishService;
import com.tencent.tin.service.util.ServiceIds;
import QUALEBEX.Batch;
import QUALEBEX.Board;
import QUALEBEX.BoardBatch;
import QUALEBEX.Profile;
import QUALEBEX.Share;
import QUALEBEX.Tag;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View.OnClickListener;

import com.tencent.component.image.loader.ImageLoadListener;
import com.tencent.component.image.loader.ImageLoadOptions;
import com.tencent.component.utils.ToastUtils;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.component.widget.GridMenu;
import com.tencent.component.widget.OnGridMenuItemClickListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.base.ui.TinBaseActivity;
import com.tencent.tin.module.module_profile.R;
import com.tencent.tin.module.module_profile.profile.listener.OnItemClickListener;
import com.tencent.tin.module.module_profile.profile.request.GetProfileRequest;
import com.tencent.tin.module.module_profile.profile.service.GetProfileParser;
import com.tencent.tin.module.module_profile.profile.service.GetProfileProcessor;
import com.tencent.tin.module.module_profile.profile.view.ProfileView;
import com.tencent.tin.protocol.global.ErrorInfo;
import com.tencent.tin.proxy.fakefeed.CommentObject;
import com.tencent.tin.proxy.fakefeed.EditBatchObject;
import com.tencent.tin.proxy.fakefeed.FollowUserObject;
import com.tencent.tin.proxy.fakefeed.LikeObject;
import com.tencent.tin.proxy.share.ShareProxyInterface;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.TinListService;
import com.tencent.tin.service.TinListService.ERefreshPolicy;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.tin.template.Draft.DraftItem;
import com.tencent.tin.template.Draft.DraftManager;
import com.tencent.tin.widget.ActionSheetDialog;
import com.tencent.tin.widget.ShareGridMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Implements OnGridMenuItemClickListener so that taps in the share menu come back to
 * onGridMenuItemClick, where the menu item ids are mapped to share calls.
 */
public class TinProfileActivity extends TinBaseActivity implements OnGridMenuItemClickListener {
    static final String TAG = TinProfileActivity.class.getSimpleName();
    ProfileView profileView;
    /**
     * Stays 0 when the intent carries no KEY_PROFILE_OWNER_UID. When it is 0 and it does not match
     * the logged-in uid, readIntent finishes the activity.
     */
    long ownerUid = 0;
    /**
     * Filled first from the intent extras, then replaced by parsed replies, and changed in place
     * by updateFollowState. Header rendering reads it.
     */
    Profile profile;

    // 全部tab是否尚未请求过
    private boolean showingAllTab = true;
    // onResume时是否需要刷新
    private boolean needReload = true;
    /**
     * True when onCreate received a saved state. onActivityResult then ignores every result, so
     * needReload and view counts stay as they are.
     */
    private boolean restored = false;

    // Hold which tag is requested
    private Tag requestedTag;
    /**
     * Null means the all tab. Every cache key is derived from ownerUid plus this field, so it must
     * be set before a request's reply is handled.
     */
    Tag currentTag;
    /**
     * Rebuilt on each tab switch and refresh. requestBoardData reuses it for load-more, so the
     * next page always follows the tab last selected.
     */
    private GetProfileRequest profileRequest;
    /**
     * Used as the image for share menu ids 3 and 4. When it is null, the default avatar drawable
     * is used instead.
     */
    Drawable shareIcon;
    /**
     * Filled by the parse methods from entries with the KEY_PROFILE_SHARE_ prefix. While it is
     * null, the share menu only shows an error toast.
     */
    private Share share;
    /**
     * Null when the ShareGridMenu constructor throws. Every use of it checks for null first.
     */
    ShareGridMenu shareMenu;
    /**
     * 1 when the logged-in user views their own profile, 2 for any other nonzero owner uid. It
     * selects empty-list texts and whether the out box and draft box are shown and observed.
     */
    int viewerType;
    /**
     * Read by updateViewNum when request code 1536 returns: each cached batch with the same
     * batchId gets its viewNum raised by one.
     */
    BoardBatch clickedBatch;
    ActionSheetDialog actionSheet;

    // 用于区分事件源
    private int sourceType = ServiceIds.nextId();

    // 维护所有Key的batchList
    HashMap<String, ArrayList<BoardBatch>> batchesByKey = new HashMap();
    // 维护所有Key的hasMore
    HashMap<String, Boolean> hasMoreByKey = new HashMap();
    // 维护所有Key的刷新策略，false表示NetworkOnly，true表示CacheThenNetwork
    HashMap<String, Boolean> tagRefreshedByKey = new HashMap();
    // 维护已经加载过的key
    HashSet<String> loadedKeys = new HashSet();
    // Event source
    private String profileEventSource;
    /**
     * Built from the logged-in uid, the owner uid and sourceType, so follow results are tied to
     * this viewer, this owner and this page instance.
     */
    String followEventSource;
    /**
     * Tag strip data. onTagClicked indexes it with a 1-based tab id. It is rebuilt only from
     * replies for the all tab.
     */
    ArrayList<Tag> tags = new ArrayList();

    /**
     * Each listener is created in bindListeners with a reference to this activity and is then
     * handed to profileView.
     */
    private OnClickListener avatarClickListener;
    private OnClickListener fansClickListener;
    private OnClickListener followClickListener;
    private OnClickListener settingClickListener;
    private OnClickListener followUserClickListener;
    private OnClickListener homepageClickListener;
    private OnClickListener outBoxClickListener;
    private OnClickListener draftBoxClickListener;
    private OnItemClickListener boardClickListener;
    private OnItemClickListener tagClickListener;
    private OnClickListener createBoardClickListener;
    OnClickListener shareClickListener;
    private OnClickListener addStoryClickListener;
    private OnClickListener loadMoreClickListener;
    /**
     * Passed to the share calls for menu ids 1 and 2 so their outcome reaches ShareUiListener.
     */
    private IUiListener shareListener;

    /**
     * Both listeners are created here rather than in onCreate, so they exist before any image load
     * or share call can start.
     */
    public TinProfileActivity() {
        this.imageLoadListener = new AvatarImageLoadListener(this);
        this.shareListener = new ShareUiListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: initView passes viewerType and ownerUid into ProfileView, and
        // registerEvents builds the event source names from ownerUid. finish() inside readIntent
        // does not return early, so the later steps still run with ownerUid 0.
        readIntent(savedInstanceState);
        initView();
        initShareMenu();
        bindListeners();
        registerServices();
        renderProfileInfo();
        reportEntryStatistics();
    }

    /**
     * Works out restored, ownerUid, viewerType and the optional profile. Example: logged in as 100
     * with extra 100 gives type 1; extra 200 gives type 2; logged out with extra 200 also gives 2;
     * logged out with no extra logs the uid and finishes.
     */
    private void readIntent(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.restored = true;
        } else {
            this.restored = false;
        }
        Intent intent = getIntent();
        Bundle extras = null;
        if (intent != null) {
            extras = intent.getExtras();
        }
        if (extras != null && extras.containsKey("KEY_PROFILE_OWNER_UID")) {
            this.ownerUid = extras.getLong("KEY_PROFILE_OWNER_UID");
        }
        // Branch order matters: the self check must come before the nonzero check, or the owner
        // viewing their own page would get type 2.
        if (AppContext.getLoginManager().isLogin() && this.ownerUid == AppContext.getLoginManager().getUid()) {
            this.viewerType = 1;
        } else if (AppContext.getLoginManager().isLogin() && this.ownerUid != 0) {
            this.viewerType = 2;
        } else if (this.ownerUid != 0) {
            this.viewerType = 2;
        } else {
            Logger.e(TAG, "OnCreate, uid = " + this.ownerUid);
            finish();
        }
        // A profile passed by the caller lets renderProfileInfo draw the header before any reply
        // arrives.
        if (extras != null && extras.containsKey("KEY_PROFILE_DATA")) {
            this.profile = (Profile) extras.getSerializable("KEY_PROFILE_DATA");
        }
        Logger.i(TAG, "OnCreate, uid = " + this.ownerUid + " type = " + this.viewerType);
    }

    private void initView() {
        this.profileView = new ProfileView(this, this.viewerType, this.ownerUid);
        setContentView(this.profileView);
    }

    /**
     * The item ids 1, 2, 3, 4 and 8 must match the switch cases in onGridMenuItemClick. Any other
     * id would be reported with an empty share code.
     */
    private void initShareMenu() {
        try {
            this.shareMenu = new ShareGridMenu(this);
        } catch (Exception e) {
            this.shareMenu = null;
        }
        if (this.shareMenu != null) {
            this.shareMenu.addItem(1, "QQ空间");
            this.shareMenu.addItem(2, "QQ");
            this.shareMenu.addItem(3, "微信");
            this.shareMenu.addItem(4, "朋友圈");
            this.shareMenu.addItem(8, "新浪微博");
        }
    }

    /**
     * Creates every listener and then hands each to profileView. The share menu is only wired to
     * this activity when it was created.
     */
    private void bindListeners() {
        this.avatarClickListener = new AvatarClickListener(this);
        this.fansClickListener = new FansClickListener(this);
        this.followClickListener = new FollowClickListener(this);
        this.settingClickListener = new SettingClickListener(this);
        this.followUserClickListener = new FollowUserClickListener(this);
        this.homepageClickListener = new HomepageClickListener(this);
        this.outBoxClickListener = new OutBoxClickListener(this);
        this.draftBoxClickListener = new DraftBoxClickListener(this);
        this.profileView.setOnLoadMoreListener(new ProfileLoadMoreListener(this));
        this.profileView.setOnRefreshListener(new ProfileRefreshListener(this));
        this.boardClickListener = new BoardClickListener(this);
        this.tagClickListener = new TagClickListener(this);
        this.createBoardClickListener = new CreateBoardClickListener(this);
        this.loadMoreClickListener = new LoadMoreClickListener(this);
        this.shareClickListener = new ShareClickListener(this);
        this.addStoryClickListener = new AddStoryClickListener(this);
        this.profileView.setOnAvatarClickListener(this.avatarClickListener);
        this.profileView.setOnFansClickListener(this.fansClickListener);
        this.profileView.setOnFollowClickListener(this.followClickListener);
        this.profileView.setOnSettingClick(this.settingClickListener);
        this.profileView.setOnFollowUserClick(this.followUserClickListener);
        this.profileView.setOnHomepageClick(this.homepageClickListener);
        this.profileView.setOnOutBoxClickListener(this.outBoxClickListener);
        this.profileView.setOnDraftBoxClickListener(this.draftBoxClickListener);
        this.profileView.setOnBoardClick(this.boardClickListener);
        this.profileView.setOnTagClickListener(this.tagClickListener);
        this.profileView.setOnCreateBoardClickListener(this.createBoardClickListener);
        this.profileView.setOnShareClick(this.shareClickListener);
        this.profileView.setOnAddStoryClickListener(this.addStoryClickListener);
        if (this.shareMenu != null) {
            this.shareMenu.setOnGridMenuItemClickListener(this);
        }
    }

    /**
     * Switches to the all tab. On first use (showingAllTab true) it shows the spinner and fetches.
     * Later it redraws from the cache without a request. If no list is cached for the key, only
     * the tab selection changes.
     */
    private void loadAllTab(int selectedTab) {
        Logger.i(TAG, "点击全部");
        this.currentTag = null;
        // Rebuilt even when the cache is used, so a later load-more asks for the all tab and not
        // for the tag shown before.
        this.profileRequest = new GetProfileRequest(this.ownerUid, null);
        if (this.showingAllTab) {
            profileView.setRefreshing(true);
            refreshProfile(null);
        } else {
            // currentTag was just set to null, so this is the same key that refreshProfile(null)
            // and the reply handlers used.
            String deduceKey = GetProfileRequest.getKey(this.ownerUid, this.currentTag);
            ArrayList<BoardBatch> batchList = null;
            if (batchesByKey.containsKey(deduceKey)) {
                batchList = batchesByKey.get(deduceKey);
            }
            // With no stored entry, hasMore is assumed true, so the footer shows the loading text.
            boolean hasMore = true;
            if (hasMoreByKey.containsKey(deduceKey)) {
                hasMore = hasMoreByKey.get(deduceKey);
            }
            if (batchList != null) {
                profileView.setBoardBatches(batchList, hasMore, false);
                if (batchList.size() == 0) {
                    // An empty all-tab list gets a host or guest message depending on viewerType.
                    // A non-empty list gets a loading or no-more-data footer depending on hasMore.
                    profileView.setListState(true, 1, this.viewerType == 1 ? getResources().getString(R.string.profile_no_content_host) : getResources().getString(R.string.profile_no_content_guest), 1);
                } else {
                    profileView.setListState(false, 1, hasMore ? getString(R.string.loading) : getString(R.string.load_more_no_data), 1);
                }
            }
        }
        // Forces the list tab. onBackPressed relies on tab 1 being the one to return to from tab
        // 2.
        profileView.setCurrentTab(1);
        profileView.setSelectedTag(selectedTab);
    }

    /**
     * tabId is 1-based: tab 1 selects tags.get(0). Fetches when the tag has never been requested,
     * otherwise redraws from the cache.
     */
    private void onTagClicked(int tabId) {
        final Tag tag = tags.get(tabId - 1);
        Logger.i(TAG,
                "点击标签#" + (tabId - 1) + ", name:" + tag.name //
                        + ", id:" + tag.tagId);

        this.currentTag = tag;
        this.profileRequest = new GetProfileRequest(this.ownerUid, tag);
        boolean needNetwork = true;
        if (tag != null) {
            // No entry means never requested, so fetch. refreshProfile then stores false. Example:
            // the first tap on tag 7 fetches; a later tap reads false and shows the cached list.
            needNetwork = tagRefreshedByKey.get(GetProfileRequest.getKey(ownerUid, tag)) == null ? true : tagRefreshedByKey.get(GetProfileRequest.getKey(ownerUid, tag));
        } else {
            // Only reached when the tag list holds a null element. It then follows the same
            // first-use rule as the all tab.
            if (this.showingAllTab) {
                needNetwork = true;
            } else {
                needNetwork = false;
            }
        }
        if (needNetwork) {
            // refreshProfile rebuilds profileRequest and records requestedTag, so the reply passes
            // the filter in onEventBackgroundThread.
            refreshProfile(tag);
        } else {
            String deduceKey = GetProfileRequest.getKey(this.ownerUid, this.currentTag);
            ArrayList<BoardBatch> batchList = null;
            if (batchesByKey.containsKey(deduceKey)) {
                batchList = batchesByKey.get(deduceKey);
            }
            boolean hasMore = true;
            if (hasMoreByKey.containsKey(deduceKey)) {
                hasMore = hasMoreByKey.get(deduceKey);
            }
            if (batchList != null) {
                profileView.setBoardBatches(batchList, hasMore, false);
                if (batchList.size() == 0) {
                    // A tag with no batches gets its own empty message rather than the host or
                    // guest text used by the all tab.
                    profileView.setListState(true, 1, getResources().getString(R.string.profile_tag_no_content), 1);
                } else {
                    profileView.setListState(false, 1, hasMore ? getString(R.string.loading) : getString(R.string.load_more_no_data), 1);
                }
            }
        }
        profileView.setCurrentTab(1);
        profileView.setSelectedTag(tabId);
    }

    /**
     * Only draws when the intent supplied a profile. Otherwise the header waits for parsed data.
     */
    private void renderProfileInfo() {
        if (this.profile != null) {
            this.profileView.setProfileInfo(this.profile);
        }
    }

    /**
     * Sends the entry report. subActionType defaults to "1" and reserved0 to "0" when the extra is
     * absent or null. The map keys 0, 1, 2 and 4 carry the fixed action code, the two extras and
     * the owner uid.
     */
    private void reportEntryStatistics() {
        String subActionType = "1";
        String reserved0 = "0";
        Intent intent = getIntent();
        if (intent.getExtras() != null && intent.getExtras().containsKey("subActionType")
                && intent.getExtras().getString("subActionType") != null) {
            subActionType = intent.getExtras().getString("subActionType");
        }
        if (intent.getExtras() != null && intent.getExtras().containsKey("reserves")
                && intent.getExtras().getString("reserves") != null) {
            reserved0 = intent.getExtras().getString("reserves");
        }
        Map<Integer, String> keyValues = new HashMap();
        keyValues.put(Integer.valueOf(0), "201");
        keyValues.put(Integer.valueOf(1), subActionType);
        keyValues.put(Integer.valueOf(2), reserved0);
        keyValues.put(Integer.valueOf(4), String.valueOf(this.ownerUid));
        AppContext.getStatistic().report(new ReportPayload(keyValues));
    }

    /**
     * Requests the owner's logo as a square sized from the profile_avatar_width dimension. The
     * result goes to imageLoadListener. It does nothing while profile is null.
     */
    final void loadAvatar() {
        if (this.profile != null) {
            int width = (int) AppContext.getResources().getDimension(R.dimen.profile_avatar_width);
            ImageLoadOptions opts = new ImageLoadOptions();
            opts.height = width;
            opts.width = width;
            AppContext.getImageLoader().loadImage(this.profile.logo, this.imageLoadListener, opts);
        }
    }

    private ImageLoadListener imageLoadListener;

    /**
     * Load-more for the current key. An unknown key counts as having more. A key stored as false
     * (for example right after a cache-only first page) sends nothing.
     */
    final void requestBoardData() {
        boolean hasMore;
        String deduceKey = GetProfileRequest.getKey(this.ownerUid, this.currentTag);
        if (hasMoreByKey.containsKey(deduceKey)) {
            hasMore = hasMoreByKey.get(deduceKey);
        } else {
            hasMore = true;
        }
        if (hasMore) {
            TinListService.getInstance().loadMore(this.profileRequest, this.profileEventSource);
            // Recorded only when a request is really sent, so the reply matches currentTag in the
            // event filter.
            this.requestedTag = this.currentTag;
        }
    }

    /**
     * Registers the parser and the processor under the same "GetProfile" name, then subscribes to
     * events. It runs after readIntent because registerEvents needs ownerUid.
     */
    private void registerServices() {
        TinListService.getInstance().registerDecoder("GetProfile", new GetProfileParser());
        TinListService.getInstance().registerDecoder("GetProfile", new GetProfileProcessor());
        registerEvents();
    }

    protected void registerEvents() {
        // Source names carry ownerUid and sourceType, so observers of another profile page never
        // match these names.
        this.profileEventSource = "PROFILE_" + this.ownerUid + "_" + this.sourceType;
        this.followEventSource = "FOLLOW_USER_SOURCE_" + AppContext.getLoginManager().getUid() + "_" + this.ownerUid + "_" + this.sourceType;
        // what values 0 to 3 match the dispatch in onEventBackgroundThread: failure, first page
        // from the db, first page from the network, next page from the network.
        EventCenter.instance.addObserver(this, new EventSource(this.profileEventSource), ThreadMode.BackgroundThread, new int[]{0, 1, 2, 3});
        EventCenter.instance.addObserver(this, this.followEventSource, ThreadMode.BackgroundThread, new int[]{-1});
        EventCenter.instance.addObserver(this, this.followEventSource, ThreadMode.BackgroundThread, new int[]{0});
        // Out box and draft box events only matter to the owner, which is the only viewer whose
        // view shows those counters.
        if (this.viewerType == 1) {
            EventCenter.instance.addObserver(this, "OUT_BOX", ThreadMode.BackgroundThread, new int[]{2});
            EventCenter.instance.addObserver(this, "OUT_BOX", ThreadMode.BackgroundThread, new int[]{1});
            EventCenter.instance.addObserver(this, "DRAFT_BOX", ThreadMode.BackgroundThread, new int[]{1});
        }
        EventCenter.instance.addObserver(this, "login", ThreadMode.BackgroundThread, new int[]{6});
        EventCenter.instance.addObserver(this, "COMMON_DELETE_BOARD_BATCH", ThreadMode.BackgroundThread, new int[]{1});
        EventCenter.instance.addObserver(this, "COMMON_LIKE_BOARD_BATCH", ThreadMode.BackgroundThread, new int[]{1});
        EventCenter.instance.addObserver(this, "COMMON_UNLIKE_BOARD_BATCH", ThreadMode.BackgroundThread, new int[]{1});
        EventCenter.instance.addObserver(this, "COMMON_FOLLOW_USER", ThreadMode.BackgroundThread, new int[]{1});
        EventCenter.instance.addObserver(this, "COMMON_UNFOLLOW_USER", ThreadMode.BackgroundThread, new int[]{1});
        EventCenter.instance.addObserver(this, "COMMON_ADD_COMMENT", ThreadMode.BackgroundThread, new int[]{1});
        EventCenter.instance.addObserver(this, "COMMON_DEL_COMMENT", ThreadMode.BackgroundThread, new int[]{1});
        EventCenter.instance.addObserver(this, "COMMON_EDIT_BOARD", ThreadMode.BackgroundThread, new int[]{1});
        EventCenter.instance.addObserver(this, "COMMON_UPLOAD_BOARD", ThreadMode.BackgroundThread, new int[]{1});
    }

    /**
     * Sends the first-page request. The policy is cache-then-network on a tag's or the all tab's
     * first request, and network-only after that. Example: the first onResume calls
     * refreshProfile(null) with showingAllTab true, so it uses cache then network and clears the
     * flag; a later pull-to-refresh uses network only.
     */
    private void refreshProfile(Tag tag) {
        Logger.d("refresh", "refreshProfile tag:" + (tag == null ? "null" : tag.name) + ", id:" + (tag == null ? "0" : Long.valueOf(tag.tagId)));
        boolean isFirstRequest = true;
        if (tag != null) {
            isFirstRequest = tagRefreshedByKey.get(GetProfileRequest.getKey(ownerUid, tag)) == null ? true : tagRefreshedByKey.get(GetProfileRequest.getKey(ownerUid, tag));
        } else {
            if (this.showingAllTab) {
                isFirstRequest = true;
            } else {
                isFirstRequest = false;
            }
        }
        // Replaces the request so that a following load-more continues from this tag's first page.
        this.profileRequest = new GetProfileRequest(this.ownerUid, tag);
        TinListService.getInstance().sendRequest(this.profileRequest, isFirstRequest ? TinListService.ERefreshPolicy.EnumGetCacheThenNetwork : TinListService.ERefreshPolicy.EnumGetNetworkOnly, this.profileEventSource);
        // Without this, a reply for the tag shown before could be treated as the current tab's
        // data.
        this.requestedTag = tag;
        if (tag != null) {
            // Marks the tag as requested. onTagClicked then uses the cache, and the next refresh
            // of the tag uses network only.
            tagRefreshedByKey.put(GetProfileRequest.getKey(this.ownerUid, tag), Boolean.valueOf(false));
        } else {
            this.showingAllTab = false;
        }
    }

    /**
     * The box counters are refreshed on every resume. The list is reloaded only when needReload is
     * set: true on first launch, or set by request code 1537 in onActivityResult. It is cleared
     * afterwards, so an ordinary resume does not refetch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateOutBoxNum();
        updateDraftBoxNum();
        if (this.needReload) {
            refreshProfile(null);
        }
        this.needReload = false;
    }

    /**
     * Owner only. A pending count of -1 clears the badge, 0 or more is shown, and other negative
     * values leave the badge as it is.
     */
    private void updateOutBoxNum() {
        if (this.viewerType == 1) {
            int outboxSize = PublishService.getInstance().getPendingCount();
            if (outboxSize == -1) {
                profileView.clearOutBoxNum();
            } else if (outboxSize >= 0) {
                profileView.setOutBoxNum(outboxSize);
            }
        }
    }

    /**
     * A null draft list counts as 0, so the badge is still updated.
     */
    private void updateDraftBoxNum() {
        if (this.viewerType == 1) {
            ArrayList<DraftItem> draftItems = DraftManager.getInstance().getDrafts();
            int num = 0;
            if (draftItems != null) {
                num = draftItems.size();
            }
            profileView.setDraftBoxNum(num);
        }
    }

    /**
     * Handles the cached first page. It runs on the background event thread, updates the maps
     * there, and leaves view work to FirstPageFromDbTask.
     */
    private void onFirstPageFromDb(Event event) {
        ArrayList<BoardBatch> boardBatchList;
        Logger.i(TAG, "GetProfileRequest, GET_FIRST_PAGE_FROM_DB");
        // Cache data never allows load-more: requestBoardData sees false and sends nothing until
        // the network first page replaces this value.
        hasMoreByKey.put(GetProfileRequest.getKey(this.ownerUid, this.currentTag), false);
        boardBatchList = parseFirstPageData(event);
        Logger.i(TAG, "GetProfileRequest, GET_FIRST_PAGE_FROM_DB size:" + boardBatchList.size());
        // refresh ui
        String currentKey = GetProfileRequest.getKey(this.ownerUid, this.currentTag);
        ArrayList<BoardBatch> boardBatches = null;
        if (batchesByKey.containsKey(currentKey)) {
            boardBatches = batchesByKey.get(currentKey);
        }
        if (boardBatches == null) {
            boardBatches = new ArrayList<BoardBatch>();
            // An empty cached page stores no entry. loadAllTab and onTagClicked then find no list
            // and render nothing for that key.
            if (boardBatchList.size() > 0) {
                batchesByKey.put(currentKey, boardBatches);
            }
        } else {
            // An existing list is refilled in place, so anyone holding the same list object sees
            // the new contents.
            boardBatches.clear();
        }
        boardBatches.addAll(boardBatchList);
        postToUiThread(new FirstPageFromDbTask(this, boardBatchList, boardBatches, currentKey));
    }

    /**
     * Handles the network first page. The cached list is replaced (not appended to) and an entry
     * is stored even when the list is empty.
     */
    private void onFirstPageFromNet(Event event) {
        ArrayList<BoardBatch> boardBatchList;
        Logger.i(TAG, "GetProfileRequest, GET_FIRST_PAGE_FROM_NET");
        postToUiThread(new RefreshCompleteTask(this));
        // hasMore comes from TinListService for the same key that requestBoardData later checks.
        boolean hasMore = TinListService.getInstance().hasMore(GetProfileRequest.getKey(this.ownerUid, this.currentTag));
        hasMoreByKey.put(GetProfileRequest.getKey(this.ownerUid, this.currentTag), hasMore);
        boardBatchList = parseNextPageData(event);
        Logger.i(TAG, "GetProfileRequest, GET_FIRST_PAGE_FROM_NET size:" + boardBatchList.size() + " hasMore: " + hasMore);
        // 缓存第一页数据
        String currentKey = GetProfileRequest.getKey(this.ownerUid, this.currentTag);
        ArrayList<BoardBatch> boardBatches = null;
        if (batchesByKey.containsKey(currentKey)) {
            boardBatches = batchesByKey.get(currentKey);
        }
        if (boardBatches == null) {
            boardBatches = new ArrayList<BoardBatch>();
            batchesByKey.put(currentKey, boardBatches);
        } else {
            boardBatches.clear();
        }
        boardBatches.addAll(boardBatchList);
        String emptyMsg;
        // The empty text depends on the tab: host or guest text for the all tab, a tag text for a
        // tag.
        if (this.currentTag == null) {
            emptyMsg = this.viewerType == 1 ? getResources().getString(R.string.profile_no_content_host) : getResources().getString(R.string.profile_no_content_guest);
        } else {
            emptyMsg = getResources().getString(R.string.profile_tag_no_content);
        }
        if (!this.loadedKeys.contains(currentKey)) {
            this.loadedKeys.add(currentKey);
        }
        postToUiThread(new FirstPageFromNetTask(this, boardBatchList, hasMore, boardBatches, emptyMsg));
    }

    /**
     * Handles a later page. Unlike the first page, the batches are appended to the cached list, so
     * the list keeps growing across load-mores.
     */
    private void onNextPageFromNet(Event event) {
        ArrayList<BoardBatch> boardBatchList;
        Logger.i(TAG, "GetProfileRequest, GET_NEXT_PAGE_FROM_NET");
        postToUiThread(new LoadMoreCompleteTask(this));
        boolean hasMore = TinListService.getInstance().hasMore(GetProfileRequest.getKey(this.ownerUid, this.currentTag));
        hasMoreByKey.put(GetProfileRequest.getKey(this.ownerUid, this.currentTag), hasMore);
        boardBatchList = parseNextPageData(event);
        Logger.i(TAG, "GetProfileRequest, GET_NEXT_PAGE_FROM_NET size:" + boardBatchList.size() + " hasMore: " + hasMore);
        // 缓存
        String currentKey = GetProfileRequest.getKey(this.ownerUid, this.currentTag);
        ArrayList<BoardBatch> boardBatches = null;
        if (batchesByKey.containsKey(currentKey)) {
            boardBatches = batchesByKey.get(currentKey);
        }
        if (boardBatches == null) {
            boardBatches = new ArrayList();
            batchesByKey.put(currentKey, boardBatches);
        }
        boardBatches.addAll(boardBatchList);
        if (!this.loadedKeys.contains(currentKey)) {
            this.loadedKeys.add(currentKey);
        }
        postToUiThread(new NextPageFromNetTask(this, boardBatchList, hasMore));
    }

    /**
     * event.params is cast to ErrorInfo. The cached list may be null when nothing has loaded yet,
     * and RequestFailedTask receives it as it is.
     */
    private void onRequestFailed(Event event) {
        Logger.i(TAG, "GetProfileRequest, GET_REQUEST_FAILED");
        ErrorInfo errorInfo = (ErrorInfo) event.params;
        String currentKey = GetProfileRequest.getKey(this.ownerUid, this.currentTag);
        ArrayList<BoardBatch> currentList = null;
        if (batchesByKey.containsKey(currentKey)) {
            currentList = batchesByKey.get(currentKey);
        }
        // The key counts as loaded even on failure.
        if (!this.loadedKeys.contains(currentKey)) {
            this.loadedKeys.add(currentKey);
        }
        postToUiThread(new RequestFailedTask(this, errorInfo, currentList, currentKey));
    }

    // parse data for first time return, this is cache data
    private ArrayList<BoardBatch> parseFirstPageData(Event event) {
        // Sorts each entry by its prime-key prefix. A payload that is already of the expected type
        // is used directly; otherwise the binary data goes through com.tencent.wns.util.f.a. Here
        // the profile is replaced only on the all tab. Null or empty data gives an empty batch
        // list.
        ArrayList<BusinessData> dataList = (ArrayList<BusinessData>) event.params;
        ArrayList<BoardBatch> batchList = new ArrayList<>();
        ArrayList<Tag> tagList = null;
        if (dataList != null && dataList.size() > 0) {
            for (BusinessData data : dataList) {
                if (data.getPrimeKey().startsWith("KEY_PROFILE_INFO_")) {
                    if (this.currentTag == null) {
                        if (data.payload != null && (data.payload instanceof Profile)) {
                            this.profile = (Profile) data.payload;
                        } else {
                            this.profile = com.tencent.wns.util.f.a(Profile.class, data.getBinaryData());
                        }
                    }
                } else if (data.getPrimeKey().startsWith("KEY_PROFILE_BOARD_DATA_PREFIX_")) {
                    if (data.payload != null && (data.payload instanceof BoardBatch)) {
                        batchList.add((BoardBatch) data.payload);
                    } else {
                        batchList.add((BoardBatch) com.tencent.wns.util.f.a(BoardBatch.class, data.getBinaryData()));
                    }
                } else if (data.getPrimeKey().startsWith("KEY_PROFILE_SHARE_")) {
                    if (data.payload != null && (data.payload instanceof Share)) {
                        this.share = (Share) data.payload;
                    } else {
                        this.share = com.tencent.wns.util.f.a(Share.class, data.getBinaryData());
                    }
                } else if (data.getPrimeKey().startsWith("KEY_PROFILE_TAG_DATA_PREFIX")) {
                    if (tagList == null) {
                        tagList = new ArrayList<>();
                    }
                    if (data.payload != null && (data.payload instanceof Tag)) {
                        tagList.add((Tag) data.payload);
                    } else {
                        tagList.add((Tag) com.tencent.wns.util.f.a(Tag.class, data.getBinaryData()));
                    }
                }
            }
        }
        // Tags are rebuilt only for the all tab, so the strip stays fixed while a tag is selected.
        // A reply with no tag entries empties it.
        if (this.currentTag == null) {
            if (this.tags == null) {
                this.tags = new ArrayList();
            } else {
                this.tags.clear();
            }
            if (tagList != null) {
                this.tags.addAll(tagList);
            }
            postToUiThread(new TagListFromDbTask(this));
        }
        return batchList;
    }

    // parse data from netWork
    private ArrayList<BoardBatch> parseNextPageData(Event event) {
        // Same sorting as parseFirstPageData, except that the profile is replaced on every tab,
        // and the tag strip is refreshed through TagListFromNetTask.
        ArrayList<BusinessData> dataList = (ArrayList<BusinessData>) event.params;
        ArrayList<BoardBatch> batchList = new ArrayList();
        ArrayList<Tag> tagList = null;
        if (dataList != null && dataList.size() > 0) {
            for (BusinessData data : dataList) {
                if (data.getPrimeKey().startsWith("KEY_PROFILE_INFO_")) {
                    if (data.payload != null && (data.payload instanceof Profile)) {
                        this.profile = (Profile) data.payload;
                    } else {
                        this.profile = com.tencent.wns.util.f.a(Profile.class, data.getBinaryData());
                    }
                } else if (data.getPrimeKey().startsWith("KEY_PROFILE_BOARD_DATA_PREFIX_")) {
                    if (data.payload != null && (data.payload instanceof BoardBatch)) {
                        batchList.add((BoardBatch) data.payload);
                    } else {
                        batchList.add((BoardBatch) com.tencent.wns.util.f.a(BoardBatch.class, data.getBinaryData()));
                    }
                } else if (data.getPrimeKey().startsWith("KEY_PROFILE_SHARE_")) {
                    if (data.payload != null && (data.payload instanceof Share)) {
                        this.share = (Share) data.payload;
                    } else {
                        this.share = com.tencent.wns.util.f.a(Share.class, data.getBinaryData());
                    }
                } else if (data.getPrimeKey().startsWith("KEY_PROFILE_TAG_DATA_PREFIX")) {
                    if (tagList == null) {
                        tagList = new ArrayList();
                    }
                    if (data.payload != null && (data.payload instanceof Tag)) {
                        tagList.add((Tag) data.payload);
                    } else {
                        tagList.add((Tag) com.tencent.wns.util.f.a(Tag.class, data.getBinaryData()));
                    }
                }
            }
        }
        // As for cached data: only an all-tab reply changes tags, and it clears them when the
        // reply has none.
        if (this.currentTag == null) {
            if (this.tags == null) {
                this.tags = new ArrayList();
            } else {
                this.tags.clear();
            }
            if (tagList != null) {
                this.tags.addAll(tagList);
            }
            postToUiThread(new TagListFromNetTask(this));
        }
        return batchList;
    }

    /**
     * Logs the profile fields and pushes them to the header. It returns quietly while profile is
     * null.
     */
    final void renderUserInfo() {
        if (this.profile == null) {
            Logger.d("renderUserInfoData", "mProfile is null!");
            return;
        }
        Logger.d("renderUserInfoData", "mProfile is NOT null!");
        Logger.d("renderUserInfoData", //
                        "uin=" + this.profile.uid //
                                + " nickname=" + this.profile.nickname //
                                + " desc=" + this.profile.desc //
                                + " markNum=" + this.profile.markNum //
                                + " praiseNum=" + this.profile.likeNum //
                                + " fansNum=" + this.profile.fansNum //
                                + " followNum=" + this.profile.followUserNum //
                                + " isFollowed=" + (int) this.profile.hasFollowed //
                                + " logo=" + this.profile.logo
        );
        this.profileView.setProfileInfo(this.profile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A recreated activity skips all result handling. For 1536 it keeps the list and only
        // raises the clicked batch's view count; for 1537 it requests a reload on the next
        // onResume.
        if (!this.restored) {
            if (requestCode == 1536) {
                this.needReload = false;
                updateViewNum();
            } else if (requestCode == 1537) {
                this.needReload = true;
            } else if (requestCode == 1537) {
                this.needReload = true;
            }
        }

    }

    /**
     * Raises viewNum on the first batch with clickedBatch's id in every cached list, so one batch
     * listed under both the all tab and a tag is updated in both. It does nothing when no batch
     * was clicked.
     */
    private void updateViewNum() {
        if (this.clickedBatch != null) {
            for (String key : batchesByKey.keySet()) {
                ArrayList<BoardBatch> batches = batchesByKey.get(key);
                for (BoardBatch batch : batches) {
                    if (batch.batchId.equals(this.clickedBatch.batchId)) {
                        batch.board.viewNum = batch.board.viewNum + 1;
                        break;
                    }
                }
            }
            refreshBatchList();
        }
    }

    @Override
    public boolean onGridMenuItemClick(GridMenu dropdown, int id) {
        // Without share data nothing is shared or reported; only a toast appears.
        if (this.share == null) {
            ToastUtils.show(this, "信息错误导致分享失败!");
        } else {
            String toShare = "";
            // Report codes per menu id: 1 gives "4", 2 gives "3", 3 gives "1", 4 gives "2", 8
            // gives "5". An unknown id shares nothing but is still reported with "".
            switch (id) {
                case 1:
                    ShareProxyInterface.getInstance().shareWithListener(this, this.share, this.shareListener);
                    toShare = "4";
                    break;
                case 2:
                    ShareProxyInterface.getInstance().share(this, this.share, this.shareListener);
                    toShare = "3";
                    break;
                case 3:
                    // Ids 3 and 4 need an image. When shareIcon has not been set, the default
                    // avatar drawable is used.
                    if (this.shareIcon != null) {
                        ShareProxyInterface.getInstance().getShareText(this, this.share, this.shareIcon);
                    } else {
                        ShareProxyInterface.getInstance().getShareText(this, this.share, getResources().getDrawable(R.drawable.icon_default_avatar));
                    }
                    toShare = "1";
                    break;
                case 4:
                    if (this.shareIcon != null) {
                        ShareProxyInterface.getInstance().getShareTextForImage(this, this.share, this.shareIcon);
                    } else {
                        ShareProxyInterface.getInstance().getShareTextForImage(this, this.share, getResources().getDrawable(R.drawable.icon_default_avatar));
                    }
                    toShare = "2";
                    break;
                case 8:
                    ShareProxyInterface.getInstance().shareFromContext(this, this.share, 0);
                    toShare = "5";
                    break;
                default:
                    break;
            }
            Map<Integer, String> keyValues = new HashMap();
            keyValues.put(Integer.valueOf(0), "512");
            keyValues.put(Integer.valueOf(4), String.valueOf(this.ownerUid));
            keyValues.put(Integer.valueOf(1), "5");
            keyValues.put(Integer.valueOf(2), toShare);
            AppContext.getStatistic().report(new ReportPayload(keyValues));
        }
        // Always returns true, whatever the share outcome.
        return true;
    }

    /**
     * Dispatches by source name on the background thread. The first chain handles this page's own
     * sources; the second, independent chain handles events shared with other pages, so both
     * chains are checked for every event.
     */
    @Override
    public void onEventBackgroundThread(Event event) {
        super.onEventBackgroundThread(event);
        boolean currentSource;
        Logger.i(TAG, "onEventBackgroundThread, source: " + event.source.getName() + ", what:" + event.what);
        if (event.source.getName().equals(this.profileEventSource)) {
            // 只处理与当前tag对应的请求结果
            if (this.requestedTag == null && this.currentTag == null) {
                currentSource = true;
            } else if (this.requestedTag != null && this.currentTag != null && this.requestedTag.tagId == this.currentTag.tagId) {
                currentSource = true;
            } else {
                currentSource = false;
            }
            if (currentSource) {
                switch (event.what) {
                    case 0:
                        onRequestFailed(event);
                        break;
                    case 1:
                        onFirstPageFromDb(event);
                        break;
                    case 2:
                        onFirstPageFromNet(event);
                        break;
                    case 3:
                        onNextPageFromNet(event);
                        break;
                    default:
                        break;
                }
            }
        } else if (event.source.getName().equals(this.followEventSource)) {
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
                    // event.params carries the new out box count as an Integer. The view update is
                    // posted because this runs off the UI thread.
                    final int outboxSize = ((Integer) event.params).intValue();
                    postToUiThread(new OutBoxNumTask(this, outboxSize));
                    break;
                case 2:
                    postToUiThread(new OutBoxClearTask(this));
                    break;
                default:
                    break;
            }
        } else if (event.source.getName().equals("DRAFT_BOX")) {
            switch (event.what) {
                case 1:
                    final int draftSize = ((Integer) event.params).intValue();
                    postToUiThread(new DraftBoxNumTask(this, draftSize));
                    break;
                default:
                    break;
            }
        } else if ("login".equalsIgnoreCase(event.source.getName())) {
            switch (event.what) {
                case 6:
                    Logger.d(TAG, "login success, ready to reload activity");
                    postToUiThread(new LoginReloadTask(this));
                    break;
            }
        }

        // 多个页面共同监听的事件
        if ("COMMON_DELETE_BOARD_BATCH".equals(event.source.getName())) {
            switch (event.what) {
                case 1:
                    Logger.d(TAG, "delete board batch");
                    removeBoardBatch(event);
                    break;
                default:
                    break;
            }
        } else if ("COMMON_LIKE_BOARD_BATCH".equals(event.source.getName()) || "COMMON_UNLIKE_BOARD_BATCH".equals(event.source.getName())) {
            switch (event.what) {
                case 1:
                    Logger.d(TAG, "like or unlike board batch");
                    updateLikeNum(event);
                    break;
                default:
                    break;
            }
        } else if ("COMMON_ADD_COMMENT".equals(event.source.getName()) || "COMMON_DEL_COMMENT".equals(event.source.getName())) {
            switch (event.what) {
                case 1:
                    Logger.d(TAG, "add or delete comment");
                    updateCommentNum(event);
                    break;
                default:
                    break;
            }
        } else if ("COMMON_FOLLOW_USER".equals(event.source.getName()) || "COMMON_UNFOLLOW_USER".equals(event.source.getName())) {
            switch (event.what) {
                case 1:
                    Logger.d(TAG, "follow or unfollow user");
                    updateFollowState(event);
                    break;
                default:
                    break;
            }
        } else if ("COMMON_EDIT_BOARD".equals(event.source.getName())) {
            switch (event.what) {
                case 1:
                    Logger.d(TAG, "edit board");
                    editBoardBatch(event);
                    break;
                default:
                    break;
            }
        } else if ("COMMON_UPLOAD_BOARD".equals(event.source.getName())) {
            switch (event.what) {
                case 1:
                    Logger.d(TAG, "upload board");
                    break;
                default:
                    break;
            }
        }
    }

    //删除影集
    public void removeBoardBatch(Event event) {
        // event.params is the deleted batchId. The first match is removed from every cached list.
        // Breaking right after remove keeps the for-each iterator from stepping over the changed
        // list.
        final String batchId = (String) event.params;

        for (String key : batchesByKey.keySet()) {
            ArrayList<BoardBatch> boardBatches = batchesByKey.get(key);
            for (BoardBatch batch : boardBatches) {
                if (batch.batchId.equals(batchId)) {
                    boardBatches.remove(batch);
                    break;
                }
            }
        }

        refreshBatchList();
    }

    //更新点赞数
    public void updateLikeNum(Event event) {
        // Sets the absolute likeNum from the event on the first matching batch of every cached
        // list; it is not an increment.
        final LikeObject likeInfo = (LikeObject) event.params;
        String mBatchId = likeInfo.mBatchId;
        int mLikeNum = likeInfo.mLikeNum;

        for (String key : batchesByKey.keySet()) {
            ArrayList<BoardBatch> boardBatches = batchesByKey.get(key);
            for (BoardBatch batch : boardBatches) {
                if (batch.batchId.equals(mBatchId)) {
                    batch.board.likeNum = mLikeNum;
                    break;
                }
            }
        }

        refreshBatchList();
    }

    //更新评论数
    public void updateCommentNum(Event event) {
        // Sets the absolute commentNum from the event on the first matching batch in each cached
        // list.
        final CommentObject commentInfo = (CommentObject) event.params;
        String mBatchId = commentInfo.mBatchId;
        int mCommentNum = commentInfo.mCommentNum;

        for (String key : batchesByKey.keySet()) {
            ArrayList<BoardBatch> boardBatches = batchesByKey.get(key);
            for (BoardBatch batch : boardBatches) {
                if (batch.batchId.equals(mBatchId)) {
                    batch.board.commentNum = mCommentNum;
                    break;
                }
            }
        }

        refreshBatchList();
    }

    //更新关注状态
    public void updateFollowState(Event event) {
        // Only applies when the event's uid is this page's owner. The fans count and follow flag
        // are written into profile, and FollowStateTask redraws them on the UI thread.
        final FollowUserObject followInfo = (FollowUserObject) event.params;
        long mUid = followInfo.mUid;
        byte mHasFollow = followInfo.mHasFollow;
        int mFansNum = followInfo.mFansNum;

        if (ownerUid == mUid) {
            profile.fansNum = mFansNum;
            profile.hasFollowed = mHasFollow;

            postToUiThread(new FollowStateTask(this));
        }
    }

    //更新被编辑的影集
    public void editBoardBatch(Event event) {
        // Puts the edited board on the matching batch and moves that batch to the front of each
        // list that holds it. Example: [A, B, C] with C edited becomes [C, A, B]. The new list is
        // stored under the same key, so the key set does not change.
        final EditBatchObject editInfo = (EditBatchObject) event.params;
        String mBatchId = editInfo.mBatchId;
        Board mBoard = editInfo.mBoard;
        Batch mBatch = editInfo.mBatch;

        //移到最前
        for (String key : batchesByKey.keySet()) {
            ArrayList<BoardBatch> boardBatches = batchesByKey.get(key);
            BoardBatch mEditedBatch = null;
            for (BoardBatch boardBatch : boardBatches) {
                if (boardBatch.batchId.equals(mBatchId)) {
                    boardBatch.board = mBoard;
                    boardBatches.remove(boardBatch);
                    mEditedBatch = boardBatch;
                    break;
                }
            }
            if (mEditedBatch != null) {
                ArrayList<BoardBatch> newBatches = new ArrayList<>();
                newBatches.add(mEditedBatch);
                newBatches.addAll(boardBatches);
                batchesByKey.put(key, newBatches);
            }
        }

        refreshBatchList();
    }

    /**
     * Callers include background-thread event handlers, so the list redraw is always posted to the
     * UI thread.
     */
    private void refreshBatchList() {
        postToUiThread(new RefreshBatchListTask(this));
    }

    @Override
    public void onBackPressed() {
        // From tab 2, Back returns to the list tab; only from another tab does it leave the
        // activity.
        if (this.profileView.getCurrentTab() == 2) {
            this.profileView.setCurrentTab(1);
        } else {
            super.onBackPressed();
        }
    }
}
