/*
 * Shows the list of recommended talents for one tag, taken from the TAGNAME argument, and pages
 * through it. onCreateView runs a fixed order of steps: read the arguments, bind the views,
 * register the decoders and the event observers, attach the listeners, then request the first page
 * from cache and then network. Responses come back as EventCenter events keyed by eventKey.
 * onEventMainThread sends them to the first-page, next-page or failure handlers. The hasMore,
 * loadingMore and refreshing flags are shared with the listener classes and coordinate paging with
 * them.
 */
package com.tencent.tin.module.explore.ui;

import QUALEBEX.GetTagTalentListRsp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.explore.ExploreIds;
import com.tencent.tin.module.explore.LayoutResourceIds;
import com.tencent.tin.module.explore.StringResourceIds;
import com.tencent.tin.module.explore.protocol.request.GetTagTalentListRequest;
import com.tencent.tin.module.explore.response.TagTalentListConverter;
import com.tencent.tin.module.explore.response.TagTalentListDecoder;
import com.tencent.tin.module.explore.ui.widget.RecommendPersonListView;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.TinListService;
import com.tencent.tin.widget.TinTextView;
import com.tencent.tin.widget.blankView.BlankView;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;

public class TagTalentListFragment extends TinRedirectFragment {

    private TinTextView titleView;
    private ImageButton backButton;

    private RecommendPersonListView personListView;

    String tagName;
    /**
     * Set from the response's commonInfo.hasMore in each page handler. TalentListLoadMoreListener
     * reads it to decide whether to request another page.
     */
    boolean hasMore = false;
    /**
     * True from the moment TalentListLoadMoreListener asks for a page until that page's response
     * or a failure clears it. While it is set, no second load-more is sent.
     */
    boolean loadingMore = false;
    /**
     * Checked by BlankViewRetryListener to block retries. It is cleared as soon as any event for
     * this list arrives.
     */
    boolean refreshing = false;
    /**
     * Once a failure is seen, this stays true and stops a later empty cached response from showing
     * the loading state over the error.
     */
    private boolean requestFailed = false;
    private boolean firstPageLoaded = false;

    /**
     * Default sub-action "32". RecommendPersonOperateListener passes it on with each click.
     */
    String subActionType = "32";

    private String eventKey;
    private View rootView;

    protected void onRefresh() {
        // The key ties the observers to the requests, so a tag "cat" produces
        // "BoardBatchListListFragment_TAG_TALENT_LIST_cat".
        eventKey = String.format("%s_%s_%s", "BoardBatchListListFragment", "TAG_TALENT_LIST", tagName);
        // Event codes 1 and 2 carry first-page data, 3 carries next-page data and 0 is a failure.
        // onEventMainThread switches on these same values.
        EventCenter.instance.addObserver(this, eventKey, ThreadMode.MainThread, new int[]{1});
        EventCenter.instance.addObserver(this, eventKey, ThreadMode.MainThread, new int[]{2});
        EventCenter.instance.addObserver(this, eventKey, ThreadMode.MainThread, new int[]{3});
        EventCenter.instance.addObserver(this, eventKey, ThreadMode.MainThread, new int[]{0});
    }

    private void removeObservers() {
        EventCenter.instance.removeObserver(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutResourceIds.tin_fragment_explore_recommendpersonlist, container, false);

        // Reads tagName from the arguments. It has to run first, because the title and eventKey
        // are built from tagName.
        unregisterCallbacks();

        // Finds the title, back button and list views. This must come before the listener step
        // below, which calls methods on backButton and personListView.
        isContentRoot();
        // Registers the decoders and observers before the first request goes out, so the cached
        // response isn't missed.
        onEnterForeground();
        onLeaveForeground();
        // Starts the first-page load, which goes through the cache.
        applyNavigateVisible();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeObservers();
    }

    @Override
    public boolean finishFromBack() {
        return super.finishFromBack();
    }

    private void unregisterCallbacks() {
        Bundle args = getArguments();
        if (args != null) {
            tagName = args.getString("TAGNAME");

            String tempSubActionType = args.getString("subActionType");
            // An empty or missing subActionType is reported as "0". A missing TAGID is reported as
            // "0" too.
            tempSubActionType = TextUtils.isEmpty(tempSubActionType) ? "0" : tempSubActionType;
            StatReporter.reportCode72(String.valueOf(args.getLong("TAGID", 0)), tempSubActionType);
        }

        Logger.d("BoardBatchListListFragment", "mTagName: " + tagName);
    }

    private void isContentRoot() {
        onTabSelected();
        performFinish2();
    }

    protected void onTabSelected() {
        titleView = (TinTextView) rootView.findViewById(ExploreIds.bar_title);
        titleView.setText(tagName);

        backButton = (ImageButton) rootView.findViewById(ExploreIds.bar_back_button);
        backButton.setVisibility(View.VISIBLE);
    }
    
    private void performFinish2() {
        personListView = (RecommendPersonListView) rootView.findViewById(ExploreIds.recommendPersonListView);
        // Creates the list adapter with mode 1.
        personListView.createAdapter(1);
    }

    private void onEnterForeground() {
        // Both decoders are registered under the same command name, "GetTagTalentList".
        TinListService.getInstance().registerDecoder("GetTagTalentList", new TagTalentListConverter());
        TinListService.getInstance().registerDecoder("GetTagTalentList", new TagTalentListDecoder());

        onRefresh();
    }

    private void onLeaveForeground() {
        backButton.setOnClickListener(new BackButtonClickListener(this));

        personListView.setOnOperateRecommendPersonViewClickListener(new RecommendPersonOperateListener(this));
        
        personListView.setOnLoadMoreListener(new TalentListLoadMoreListener(this));

        personListView.setBlankViewBtnClickListener(new BlankViewRetryListener(this));
    }

    private void applyNavigateVisible() {
        //第一页走cache
        loadFragmentClass(tagName);
    }

    /**
     * Reloads the first page from network only. It is used by BlankViewRetryListener for retries.
     */
    final void applyNavigationMode() {
        Logger.d("BoardBatchListListFragment", "start refresh");

        GetTagTalentListRequest request = new GetTagTalentListRequest(tagName);
        TinListService.getInstance().sendRequest(request, TinListService.ERefreshPolicy.EnumGetNetworkOnly, eventKey);
    }

    /**
     * Requests the first page with the cache-then-network policy. This can deliver first-page
     * events twice, once from cache and once from network.
     */
    private void loadFragmentClass(String tagName) {
        Logger.d("BoardBatchListListFragment", "start getFristTagTalentList");

        GetTagTalentListRequest request = new GetTagTalentListRequest(tagName);
        TinListService.getInstance().sendRequest(request, TinListService.ERefreshPolicy.EnumGetCacheThenNetwork, eventKey);
    }

    /**
     * Asks the list service to load more for the same tag. The result comes back as event 3 on
     * eventKey.
     */
    void requestNextPage(String tagName) {
        Logger.d("BoardBatchListListFragment", "start getNextTagTalentList");

        GetTagTalentListRequest request = new GetTagTalentListRequest(tagName);
        TinListService.getInstance().loadMore(request, eventKey);
    }

    @Override
    public void onEventMainThread(Event event) {
        // Events for other keys are ignored, so two fragments showing different tags don't take
        // each other's data.
        if (event.source.getName().equals(eventKey)) {
            if (refreshing) {
                refreshing = false;
            }

            switch (event.what) {
                case 0:
                    onRequestFailed(event);
                    break;
                case 1:
                    onFirstPageRsp(event);
                    break;
                case 2:
                    onFirstPageRsp(event);
                    break;
                case 3:
                    onNextPageRsp(event);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns the first BusinessData whose prime key is KEY_GET_TAG_TALENT_LIST_RSP. If its
     * payload is already a GetTagTalentListRsp, that object is used; otherwise its binary data is
     * decoded. If the list is null or empty, or no entry matches, it returns null.
     */
    private GetTagTalentListRsp extractRsp(Event event) {
        GetTagTalentListRsp rsp = null;

        ArrayList<BusinessData> dataList = (ArrayList) event.params;
        if (dataList != null && dataList.size() > 0) {
            for (BusinessData businessData : dataList) {
                if (businessData.getPrimeKey().equals("KEY_GET_TAG_TALENT_LIST_RSP")) {
                    Object payload = businessData.payload;
                    if (payload instanceof GetTagTalentListRsp) {
                        rsp = (GetTagTalentListRsp) payload;
                    } else {
                        rsp = ProtocolUtil.decode(GetTagTalentListRsp.class, businessData.getBinaryData());
                    }
                    return rsp;
                }
            }
        }

        return rsp;
    }

    private void onFirstPageRsp(Event event) {
        LogUtil.i("BoardBatchListListFragment", "onGetFirstPageRsp, type: " + event.what);
        GetTagTalentListRsp rsp = extractRsp(event);
        if (rsp != null) {
            if (rsp.commonInfo != null) {
                // hasMore becomes true for any positive value, so 1 gives true and 0 gives false.
                // If commonInfo is null, the previous value is kept.
                hasMore = rsp.commonInfo.hasMore > 0;
            }

            if (rsp.profileBoardBatchList != null) {
                // A first-page response replaces the whole list, not appends to it.
                personListView.setProfileBoardBatchList(rsp.profileBoardBatchList);
            }

            firstPageLoaded = true;
        } else {
            LogUtil.e("BoardBatchListListFragment", "rsp null.");
            // Shows the loading state only for a null event-1 response, and only if no failure has
            // happened and no first page has been shown yet.
            if (event.what == 1 && !requestFailed && !firstPageLoaded) {
                personListView.showEmptyState(5, getResources().getString(StringResourceIds.loading), "", false);
            }
        }
    }

    private void onNextPageRsp(Event event) {
        LogUtil.i("BoardBatchListListFragment", "onGetNextPageRsp, type: " + event.what);
        GetTagTalentListRsp rsp = extractRsp(event);
        if (rsp != null) {
            if (rsp.commonInfo != null) {
                hasMore = rsp.commonInfo.hasMore > 0;
            }

            if (rsp.profileBoardBatchList != null) {
                // A next-page response appends to the list instead of replacing it.
                personListView.appendProfileBoardBatchList(rsp.profileBoardBatchList);
            }
        } else {
            LogUtil.e("BoardBatchListListFragment", "rsp null.");
        }

        // The load-more footer is closed and loadingMore is cleared only when this page was
        // requested by the load-more listener. This lets the next scroll request another page.
        if (loadingMore) {
            personListView.setLoadMoreComplete(hasMore);
            loadingMore = false;
        }
    }

    private void onRequestFailed(Event event) {
        LogUtil.e("BoardBatchListListFragment", "onGetRequestFailed");

        requestFailed = true;

        String tipMsg = "";
        // Error details are only available when the params are a ProtocolResult. Otherwise tipMsg
        // stays empty and no empty state is shown.
        if (event.params instanceof ProtocolResult) {
            ProtocolResult rsp = (ProtocolResult) event.params;
            tipMsg = BlankView.getTipMsg(rsp);
            // The error page with a reload button replaces the list only when there are no rows.
            // If rows are already showing, they stay visible.
            if (personListView.isListEmpty()) {
                int showEmptyType = BlankView.getShowEmptyType(rsp);
                boolean shouldChangeBg = BlankView.shouldChangeBg(rsp);
                String buttonText = AppContext.getResources2().getString(StringResourceIds.reload);
                personListView.showEmptyState(showEmptyType, tipMsg, buttonText, shouldChangeBg);
            }
        }

        // A failed load-more shows the error in the footer and clears loadingMore, so the user can
        // try again.
        if (loadingMore) {
            personListView.setLoadMoreFailed(tipMsg);
            loadingMore = false;
        }
    }
}
