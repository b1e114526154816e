/*
 * Main tab screen that shows the explore tag list below a banner and a search bar. onCreateView
 * sets the order: it resolves the uid, binds the views, registers the decoders and the observers
 * under a uid-based eventSource, attaches the listeners, and only then requests the first page.
 * Results arrive on a background thread as EventCenter events, are parsed into
 * GetExploreTagListRsp and are posted as runnables to the UI thread. Those runnables update the
 * list and the shared flags isLoading, hasMore and hasError. The scroll listener feeds the list
 * offset back into updateHeader, which slides the banner and fades the search bar.
 */
package com.tencent.tin.module.explore.ui;

import QUALEBEX.GetExploreTagListRsp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.lifecycle.ObjectCallback;
import com.tencent.tin.module.explore.DrawableIds;
import com.tencent.tin.module.explore.ExploreIds;
import com.tencent.tin.module.explore.LayoutResourceIds;
import com.tencent.tin.module.explore.protocol.request.GetExploreTagListRequest;
import com.tencent.tin.module.explore.response.ExploreTagListConverter;
import com.tencent.tin.module.explore.response.ExploreTagListDecoder;
import com.tencent.tin.module.explore.ui.widget.ExploreHeaderView;
import com.tencent.tin.module.explore.ui.widget.ExploreTagListView;
import com.tencent.tin.module.explore.ui.widget.RecommendView;
import com.tencent.tin.module.feedcomponent.label_poly.protocol.view.LabelPolyRootLayout;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.proxy.maintab.MainTabCallback;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.TinListService;
import com.tencent.tin.service.TinListService.ERefreshPolicy;
import com.tencent.tin.widget.scroll.ScrollState;
import com.tencent.tin.widget.scroll.MathUtils;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;

public class ExploreFragment extends TinRedirectFragment implements MainTabCallback {
    /**
     * The simple class name; it also starts every eventSource string and prefixes the helper
     * classes' log lines.
     */
    static final String TAG = ExploreFragment.class.getSimpleName();

    private LabelPolyRootLayout rootLayout;
    /**
     * Package-private, like most state here, so the listener and runnable classes in this package
     * read and change it directly.
     */
    ExploreTagListView tagListView;

    RecommendView bannerView;
    ExploreHeaderView headerView;
    View searchBar;
    View searchButton;
    TextView searchText;
    View searchLine;

    ImageView loadingView;

    /**
     * Negated, it gives the banner gallery's target translationY in applyNavigateVisible and
     * onTabSelected.
     */
    int bannerTranslation = 0;

    boolean isRefreshing = false;
    /**
     * Cleared by each result runnable together with the refresh indicator; the blank-view reload
     * is skipped while it is set.
     */
    boolean isLoading = false;
    /**
     * Holds commonInfo.hasMore > 0 from the latest page that carried commonInfo, and is passed to
     * setLoadMoreComplete.
     */
    boolean hasMore;
    boolean hasError = false;
    float headerAlpha = 0;

    long uid;
    /**
     * Used both when sending requests and when filtering incoming events, so it must be built
     * before any request goes out.
     */
    private String eventSource;
    private long lastResumeTime;

    /**
     * Passed to updateHeader on the next onScroll and cleared right after, so it lasts for a
     * single scroll callback.
     */
    boolean pendingScrollCheck = false;

    //totalScrollY 记录滑动总偏移量
    //scrollOffset 记录手指滑动总偏移量
    int totalScrollY;
    int scrollOffset;
    ScrollState scrollState;
    /**
     * Values from the previous onScroll; comparing against them gives the rows that left the top
     * and the scroll direction.
     */
    int lastFirstVisiblePosition;
    int lastScrollOffset;

    /**
     * Measured height by adapter position, filled by the scroll listener and summed for rows
     * skipped between two callbacks.
     */
    SparseIntArray itemHeights;

    /**
     * Stays -1 until the scroll listener records the first row's height; that listener raises any
     * negative value to 0.
     */
    int firstChildHeight = -1;

    ObjectCallback boardViewCallback = new ExploreTagBoardCallback(this);

    /**
     * Builds the source name from TAG and uid, so uid 42 gives "ExploreFragment_EXPLORE_LIST_42".
     * It then observes event types 1, 2, 3 and 0 from that source on a background thread, and so
     * must run after uid is resolved.
     */
    protected void onRefresh() {
        eventSource = String.format("%s_%s_%d", TAG, "EXPLORE_LIST", uid);
        EventCenter.instance.addObserver(ExploreFragment.this, eventSource, ThreadMode.BackgroundThread, new int[]{1});
        EventCenter.instance.addObserver(ExploreFragment.this, eventSource, ThreadMode.BackgroundThread, new int[]{2});
        EventCenter.instance.addObserver(ExploreFragment.this, eventSource, ThreadMode.BackgroundThread, new int[]{3});
        EventCenter.instance.addObserver(ExploreFragment.this, eventSource, ThreadMode.BackgroundThread, new int[]{0});
    }

    private void unregisterCallbacks() {
        EventCenter.instance.removeObserver(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setNavigateVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (LabelPolyRootLayout) inflater.inflate(LayoutResourceIds.tin_fragment_explore, container, false);
        // Order matters: uid first, because onEnterForeground embeds it in eventSource, and views
        // before listeners are attached to them.
        isContentRoot();
        initViews();
        onEnterForeground();

        this.applyNavigationMode();
        // The first request goes out last, after the observers and the list listeners exist to
        // receive its result.
        this.applyNavigateUp();


        return rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        lastResumeTime = System.currentTimeMillis();
        if (bannerView != null) {
            bannerView.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        long pauseTime = System.currentTimeMillis();
        // Reports the milliseconds spent resumed since the last onResume.
        StatReporter.reportCode205(pauseTime - lastResumeTime);
        lastResumeTime = pauseTime;
        if (bannerView != null) {
            bannerView.stopAutoScroll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterCallbacks();
    }

    /**
     * Resolves uid: an "OWER_UID" argument above zero is used. A missing bundle, a missing key, or
     * a value of zero or less falls back to the current account's uid.
     */
    private void isContentRoot() {
        Bundle args = getArguments();
        if (args != null) {
            uid = args.getInt("OWER_UID", 0);
        }

        if (uid <= 0) {
            uid = AppContext.getAccount().getUid();
        }

        Logger.d(TAG, "mUid: " + uid);
    }

    private void initViews() {
        tagListView = (ExploreTagListView) rootLayout.findViewById(ExploreIds.exploreListView);
        searchBar = rootLayout.findViewById(ExploreIds.search_bar);
        searchButton = searchBar.findViewById(ExploreIds.searchBtn);
        searchText = (TextView) searchBar.findViewById(ExploreIds.searchText);
        searchLine = searchBar.findViewById(ExploreIds.searchLine);

        loadingView = (ImageView) rootLayout.findViewById(ExploreIds.loadingView);
        loadingView.setVisibility(View.GONE);

        tagListView.setClipChildren(false);
        bannerView = (RecommendView) rootLayout.findViewById(ExploreIds.exploreBannerView);
        headerView = new ExploreHeaderView(getContext());
        headerView.setAgentTouchView(bannerView.getBannerGallery());
        headerView.setBackgroundColor(Color.TRANSPARENT);
        tagListView.addHeaderView(headerView);
        tagListView.initAdapter();

        // Created here because the scroll listener, attached later in applyNavigationMode, writes
        // to it on every scroll.
        itemHeights = new SparseIntArray();
    }

    private void onEnterForeground() {
        // Both decoders go under the same key, and both are registered before the first request is
        // sent.
        TinListService.getInstance().registerDecoder("GetExploreTagList", new ExploreTagListConverter());

        TinListService.getInstance().registerDecoder("GetExploreTagList", new ExploreTagListDecoder());

        onRefresh();
    }

    /**
     * Called after each non-null first-page result; each call adds another BannerLayoutListener to
     * the banner's view tree observer.
     */
    final void onLeaveForeground() {
        bannerView.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this));
    }

    /**
     * Animates the banner gallery over 200 ms from its current translationY to -bannerTranslation.
     */
    final void applyNavigateVisible() {
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator anim = ObjectAnimator.ofFloat(bannerView.getBannerGallery(), "translationY", new float[] {
            ViewHelper.getTranslationY(bannerView.getBannerGallery()), ((float) -bannerTranslation)
        });

        set.playTogether(anim);
        set.setDuration(200).start();
    }

    private void applyNavigationMode() {
        rootLayout.setOnInterceptTouchListener(new PullTouchListener(this));

        searchBar.setOnClickListener(new SearchClickListener(this));

        tagListView.setOnRefreshListener(new PullRefreshListener(this));

        tagListView.setOnRecyclerItemClickListener(new BoardBatchClickListener(this));

        tagListView.setOnPullDownListener(new PullOffsetListener(this));

        tagListView.setOnExploreTagBoardViewClickListener(new TagClickListener(this));

        tagListView.setOnLoadMoreListener(new LoadMoreListener2(this));

        tagListView.setOnScrollListener(new ExploreScrollListener(this));

        tagListView.setBlankViewBtnClickListener(new ExploreBlankClickListener(this));

        bannerView.setOnBannerItemClickListener(new ExploreBannerClickListener(this));

    }

    /**
     * Slides the banner with the list and restyles the search bar. The target hty is -offset
     * clamped to [-ITEM_HEIGHT, 0]: with a height of 300, offset 120 gives -120, offset 500 gives
     * -300, and a negative offset gives 0. Nothing happens while the gallery is GONE or when the
     * banner already sits at hty.
     */
    public void updateHeader(int offset, boolean checkToLimit, boolean pullDown, ScrollState scrollState) {
        if (bannerView.getBannerGallery().getVisibility() == View.GONE) {
            return;
        }

        int height = RecommendView.ITEM_HEIGHT;
        float ttY = ViewHelper.getTranslationY(bannerView);

        float hty = MathUtils.clamp(-offset, -height, 0);
        Logger.d(ExploreFragment.TAG, "height: " + height + ", ttY: " + ttY + ", hty: " + hty + ", h_h: " + bannerView.getHeight() + ", t_h: " + searchBar.getHeight());

        if (hty != ttY) {
            // UP moves the banner only while it is not yet fully hidden, and past half the height
            // the search bar switches to the dark style.
            if (scrollState == ScrollState.UP && ttY <= 0 && ttY > -height) {
                ViewHelper.setTranslationY(bannerView, hty);
                if (Math.abs(hty) > height/2) {
                    searchButton.setBackgroundResource(DrawableIds.bg_search_black);

                    searchText.setTextColor(0xFF666666);
                    searchText.setSelected(true);
                    searchLine.setVisibility(View.VISIBLE);
                }
            } else if (scrollState == ScrollState.DOWN && ttY < 0 && ttY >= -height) {
                ViewHelper.setTranslationY(bannerView, hty);
                if (Math.abs(hty) < height/2) {
                    searchButton.setBackgroundResource(DrawableIds.bg_search_white);

                    searchText.setTextColor(Color.WHITE);
                    searchText.setSelected(false);
                    searchLine.setVisibility(View.GONE);
                }
            }

            // Opacity follows the hidden fraction: round(256 × fraction), reduced by 1 when at
            // least 1, stays within 0 to 255 while the translation stays in the clamp. Half hidden
            // gives 128 − 1 = 127, hex "7f", color "#7fFFFFFF"; fully hidden gives "ff".
            float del = Math.abs(ViewHelper.getTranslationY(bannerView) / height);
            int alpha = Math.round(256 * del);
            if (alpha >= 1) {
                --alpha;
            }

            // Padded to two digits so the string is a valid #AARRGGBB color; alpha 10 becomes
            // "0a".
            String hexString = Integer.toHexString(alpha);
            if (hexString.length() == 1) {
                hexString = "0" + hexString;
            }
            Logger.d(ExploreFragment.TAG, "alpha: " + alpha + ", hex: " + hexString);
            searchBar.setBackgroundColor(Color.parseColor("#" + hexString + "FFFFFF"));
        }
    }

    private void applyNavigateUp() {
        loadFirstPageCacheThenNetwork(uid);
    }

    /**
     * Uses the cache-then-network policy, and handleExploreEvent treats event types 1 and 2 alike
     * as a first page.
     */
    private void loadFirstPageCacheThenNetwork(long id) {
        Logger.d(TAG, "start getExploreListFirstPage, uid: " + id);

        GetExploreTagListRequest request = new GetExploreTagListRequest(id);
        TinListService.getInstance().sendRequest(request, ERefreshPolicy.EnumGetCacheThenNetwork, eventSource, 2);
    }

    /**
     * The same first-page request, but network only; the blank-view reload uses it.
     */
    final void applyTitle() {
        Logger.d(TAG, "start getExploreListFirstPage, uid: " + uid);

        GetExploreTagListRequest request = new GetExploreTagListRequest(uid);
        TinListService.getInstance().sendRequest(request, ERefreshPolicy.EnumGetNetworkOnly, eventSource, 2);
    }

    void loadNextPage(long id) {
        Logger.d(TAG, "start getExploreListNextPage, uid: " + id);

        GetExploreTagListRequest request = new GetExploreTagListRequest(id);
        TinListService.getInstance().loadMore(request, eventSource, 2);
    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
    }

    /**
     * Runs on a background thread, and any event whose source name differs from eventSource is
     * ignored.
     */
    @Override
    public void onEventBackgroundThread(Event event) {
        super.onEventBackgroundThread(event);

        Logger.d(TAG, "onEventBackgroundThread, type: " + event.what + ", event_source: " + event.source.getName());
        if (event.source.getName().equals(eventSource)) {
            handleExploreEvent(event);
        }
    }

    private void handleExploreEvent(Event event) {
        Logger.d(TAG, "processGetExploreListEvent:" + event);
        switch (event.what) {
            case 2:
            case 1:
                this.handleFirstPage(event);
                break;
            case 3:
                this.handleNextPage(event);
                break;
            case 0:
                this.handleFailure(event);
                break;
            default:
                break;
        }
    }

    /**
     * Expects event.params to be an ArrayList of BusinessData. Each entry whose prime key starts
     * with KEY_Explore_TAG_LIST_RSP yields a response: the payload is used directly when it is
     * already a GetExploreTagListRsp, and the binary data is decoded otherwise. The last matching
     * entry wins. Null or empty params, or no match, give null, which the runnables handle.
     */
    private GetExploreTagListRsp parseResponse(Event event) {
        GetExploreTagListRsp rspPayload = null;
        ArrayList params = (ArrayList) event.params;
        if (params != null && params.size() > 0) {
            for (BusinessData businessData : (ArrayList<BusinessData>) params) {
                String key = businessData.getPrimeKey();
                if (key.startsWith("KEY_Explore_TAG_LIST_RSP")) {
                    Object payload = businessData.payload;
                    if (payload instanceof GetExploreTagListRsp) {
                        rspPayload = (GetExploreTagListRsp) payload;
                    } else {
                        byte[] dataBuff = businessData.getBinaryData();
                        rspPayload = ProtocolUtil.decode(GetExploreTagListRsp.class, dataBuff);
                    }
                }
            }
        }

        return rspPayload;
    }

    private void handleFirstPage(Event event) {
        Logger.i(TAG, "handleBoardDetailFirstPage, type: " + event.what);

        GetExploreTagListRsp rspPayload = this.parseResponse(event);
        // Parsing stays on the background thread, and only the view update is posted to the UI
        // thread.
        this.postOnUiThread(new FirstPageRunnable(this, rspPayload));
    }

    private void handleNextPage(Event event) {
        Logger.i(TAG, "handleGetExploreListNextPage, type: " + event.what);

        GetExploreTagListRsp rspPayload = this.parseResponse(event);
        this.postOnUiThread(new NextPageRunnable(this, rspPayload));
    }

    private void handleFailure(Event event) {
        Logger.e(TAG, "handleGetExploreListFailed, type: " + event.what);

        // A ProtocolResult carries an error to display; any other params only end the refresh
        // indicator.
        if (event.params instanceof ProtocolResult) {
            ProtocolResult err = (ProtocolResult) event.params;
            this.postOnUiThread(new ErrorRunnable(this, err));
        } else {
            this.postOnUiThread(new RefreshDoneRunnable(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0x101:
                this.handleActivityResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    void handleActivityResult(int resultCode, Intent data) {

    }

    /**
     * Resets the header when the tab is shown. With the gallery visible, the gallery moves to
     * -bannerTranslation and the search bar takes the transparent, light style. Otherwise the bar
     * gets the dark style on white.
     */
    @Override
    public void onTabSelected() {
        if (bannerView != null) {
            if (bannerView.getBannerGallery().getVisibility() == View.VISIBLE) {
                ViewHelper.setTranslationY(bannerView.getBannerGallery(), -bannerTranslation);
                this.headerAlpha = 0;

                searchButton.setBackgroundResource(DrawableIds.bg_search_white);

                searchText.setTextColor(Color.WHITE);
                searchText.setSelected(false);

                searchBar.setBackgroundColor(Color.TRANSPARENT);

                searchLine.setVisibility(View.GONE);
            } else {
                searchButton.setBackgroundResource(DrawableIds.bg_search_black);

                searchText.setTextColor(0xFF666666);
                searchText.setSelected(true);

                searchLine.setVisibility(View.VISIBLE);

                searchBar.setBackgroundColor(Color.WHITE);
            }
        }

        // The null checks cover a tab selection that arrives before onCreateView has bound the
        // views.
        if (tagListView != null) {
            tagListView.completeRefresh();
        }
    }
}
