/*
 * Shows the board batches a user has marked in a pull-to-refresh grid and reports the total back
 * when the screen closes. On view creation it reads the user id, registers the list decoders and
 * event observers under a key built from that id, then asks the list service for cache then
 * network. Responses arrive as main-thread events: cache and network results replace the grid,
 * next-page results append to it, and failures show a blank view. The package's listener classes
 * drive refresh, load-more and item taps through the package-visible flags hasMore, loadingMore
 * and refreshing.
 */
package com.tencent.tin.module.mark.ui;

import QUALEBEX.GetMarkBoardBatchListRsp;

import android.app.Activity;
import android.content.Intent;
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
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.module.detail.LayoutResIds;
import com.tencent.tin.module.detail.StringResIds;
import com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.FeedGridView;
import com.tencent.tin.module.mark.protocol.request.GetMarkBoardBatchListRequest;
import com.tencent.tin.module.mark.service.MarkBoardBatchListConverter;
import com.tencent.tin.module.mark.service.MarkBoardBatchListHandler;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.TinListService;
import com.tencent.tin.service.TinListService.ERefreshPolicy;
import com.tencent.tin.widget.TinTextView;
import com.tencent.tin.widget.blankView.BlankView;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;

public class MarkListFragment extends TinRedirectFragment{

    private View rootView;
    private FeedGridView gridView;
    /**
     * Read from the UID argument and stays 0 when no arguments were passed. It is used both in the
     * requests and in the event key.
     */
    long userId;
    private Bundle args;
    /**
     * Updated from each response's commonInfo, and left unchanged when commonInfo is null.
     */
    boolean hasMore = false;
    /**
     * Set by LoadMoreListener before a next-page load, and cleared when a next-page or failure
     * event is handled.
     */
    boolean loadingMore = false;
    /**
     * Set by RefreshListener and cleared by the next event of any kind for this key.
     */
    boolean refreshing = false;
    /**
     * Requests carry this key and events are matched against it, so it must be built before any
     * request is sent.
     */
    private String eventKey;
    /**
     * Holds -1 until a response arrives. It is returned as MARK_NUM, so closing the screen before
     * any response reports -1.
     */
    private long total = -1;

    private TinTextView titleView;
    private ImageButton backButton;

    // event codes: 0 = request failed, 1 = cache result, 2 = network result, 3 = next page
    protected void registerObservers() {
        // For user 42 the key is MarkListFragment_GET_BOARD_MARK_LIST_42, so screens for different
        // users do not receive each other's events.
        eventKey = String.format("%s_%s_%d", "MarkListFragment",
                "GET_BOARD_MARK_LIST", userId);
        // One observer is registered per event code, and each is delivered on the main thread.
        EventCenter.instance.addObserver(this, eventKey, ThreadMode.MainThread,
                new int[]{1});
        EventCenter.instance.addObserver(this, eventKey, ThreadMode.MainThread,
                new int[]{2});
        EventCenter.instance.addObserver(this, eventKey, ThreadMode.MainThread,
                new int[]{3});
        EventCenter.instance.addObserver(this, eventKey, ThreadMode.MainThread,
                new int[]{0});
    }

    private void removeObservers() {
        EventCenter.instance.removeObserver(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigateVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutResIds.tin_fragment_mark_batchmarklist, container, false);
        // Order matters: the arguments supply userId, the views must exist before listeners
        // attach, and initService builds eventKey before loadData sends the first request.
        parseArguments();
        initViews();
        initService();
        initListeners();
        loadData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Observers are dropped along with the view, since onCreateView registers them again.
        removeObservers();
    }

    @Override
    public void onPreFinish() {
        // Both exit paths set the result first, so the caller receives MARK_NUM however the screen
        // closes.
        setMarkResult();
        super.onPreFinish();
    }

    @Override
    public boolean finishFromBack() {
        setMarkResult();
        return super.finishFromBack();
    }

    private void parseArguments() {
        args = getArguments();
        if (null != args) {
            userId = args.getLong("UID");
            String subActionType = args.getString("subActionType");
            if (TextUtils.isEmpty(subActionType)) {
                subActionType = "0";
            }
            // subActionType defaults to "0" when missing or empty; without arguments no report is
            // made at all.
            StatReporter.reportCode19(userId, subActionType);
        }
        Logger.d("MarkListFragment", "mPid: " + userId);
    }

    private void initViews() {
        initTitleBar();
        initGridView();
    }

    protected void initTitleBar() {
        titleView = (TinTextView) rootView.findViewById(DetailViewIds.bar_title);
        titleView.setText(StringResIds.marklist_title);
        backButton = (ImageButton) rootView.findViewById(DetailViewIds.bar_back_button);
        backButton.setVisibility(View.VISIBLE);
    }

    private void initGridView() {
        gridView = (FeedGridView)rootView.findViewById(DetailViewIds.batchMarkView);
        // The adapter must exist before setDatas or appendBatches are called from the response
        // handlers.
        gridView.initAdapter();
    }

    private void initService() {
        // Both decoders are registered under the command name the request uses. The converter
        // builds cache entries from responses, and the handler decodes payloads for loaded
        // entries.
        TinListService.getInstance().registerDecoder("GetMarkBoardBatchList", new MarkBoardBatchListConverter());
        TinListService.getInstance().registerDecoder("GetMarkBoardBatchList", new MarkBoardBatchListHandler());
        registerObservers();
    }

    private void initListeners() {
        backButton.setOnClickListener(new BackClickListener(this));
        gridView.setOnItemClickListener(new BoardItemClickListener(this));
        gridView.setOnRefreshListener(new RefreshListener(this));
        gridView.setOnLoadMoreListener(new LoadMoreListener(this));
        gridView.setBlankViewBtnClickListener(new BlankViewClickListener(this));
    }

    private void loadData() {
        loadFirstPage(userId);
    }

    /**
     * Network-only reload, used by pull-to-refresh, the blank-view button and a changed mark
     * status coming back from detail. Results return through the same event key.
     */
    final void refreshList() {
        Logger.d("MarkListFragment", "start refresh");
        GetMarkBoardBatchListRequest request = new GetMarkBoardBatchListRequest(userId);
        TinListService.getInstance().sendRequest(request, ERefreshPolicy.EnumGetNetworkOnly, eventKey);
    }

    private void loadFirstPage(long userId) {
        Logger.d("MarkListFragment", "start getFristList");
        GetMarkBoardBatchListRequest request = new GetMarkBoardBatchListRequest(userId);
        // Cache then network, so the grid can be filled twice: once from the cache result (event
        // 1) and once from the network result (event 2).
        TinListService.getInstance().sendRequest(request, ERefreshPolicy.EnumGetCacheThenNetwork, eventKey);
    }

    void loadNextPage(long userId) {
        Logger.d("MarkListFragment", "start getNextLikeList");
        GetMarkBoardBatchListRequest request = new GetMarkBoardBatchListRequest(userId);
        // The request carries no page cursor; loadMore is given the same request shape and the
        // same event key.
        TinListService.getInstance().loadMore(request, eventKey);
    }

    @Override
    public void onEventMainThread(Event event) {
        // Events for other keys are ignored.
        if (event.source.getName().equals(eventKey)) {
            // Any event for this key ends a pull-to-refresh, including cache, next-page and
            // failure events.
            if(refreshing){
                refreshing = false;
            }
            switch (event.what) {
                case 1:
                    onFirstPageResponse(event);
                    break;
                case 2:
                    onFirstPageResponse(event);
                    break;
                case 3:
                    onNextPageResponse(event);
                    break;
                case 0:
                    onRequestFailed(event);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Takes the first entry keyed GetMarkBoardBatchList and uses its payload when that is already
     * a decoded response; otherwise it decodes the stored bytes. Returns null when the list is
     * null, empty or has no such entry.
     */
    private GetMarkBoardBatchListRsp parseResponse(Event event) {
        ArrayList<BusinessData> businessData = (ArrayList<BusinessData>) event.params;
        if (businessData != null && businessData.size() > 0) {
            for (BusinessData data : businessData) {
                if (data.getPrimeKey().equals("GetMarkBoardBatchList"))return data.payload instanceof GetMarkBoardBatchListRsp ? (GetMarkBoardBatchListRsp) data.payload
                        : ProtocolUtil.decode(GetMarkBoardBatchListRsp.class,
                        data.getBinaryData());
            }
        }
        return null;
    }

    private void onFirstPageResponse(Event event) {
        LogUtil.i("MarkListFragment",
                "onGetListFirstPageRsp, type: " + event.what);
        GetMarkBoardBatchListRsp rsp = parseResponse(event);
        if(rsp == null){
            LogUtil.e("MarkListFragment","rsp null.");
        }else{
            if (rsp.commonInfo != null) {
                // Any positive hasMore counts as more pages: 2 gives true and 0 gives false.
                hasMore = rsp.commonInfo.hasMore > 0 ? true : false;
            }
            total = rsp.total;
            Logger.d("MarkListFragment", "like total: " + rsp.total);
            // Replaces the grid contents, so a network result overwrites whatever the cache
            // showed.
            gridView.setDatas(rsp.batchList);
            // The empty message is shown only for the network result, so an empty cache does not
            // show it before the network answers.
            if (gridView.isEmpty() && event.what == 2) {
                String noDatas = AppContext.getResources2().getString(StringResIds.mark_list_no_content);
                String btnText = "";
                boolean showbutton = false;
                int type = 1;
                gridView.showBlank(type, noDatas, btnText, showbutton);
            }
        }
    }

    private void onNextPageResponse(Event event) {
        LogUtil.i("MarkListFragment", "onGetListNextPageRsp, type: " + event.what);
        GetMarkBoardBatchListRsp rsp =  parseResponse(event);

        if(rsp != null){
            if (rsp.commonInfo != null) {
                hasMore = rsp.commonInfo.hasMore > 0 ? true : false;
            }
            total = rsp.total;
            Logger.d("MarkListFragment", "like total: " + rsp.total);
            // A null batch list leaves the grid unchanged, while hasMore and total still update.
            if(rsp.batchList != null) {
                gridView.appendBatches(rsp.batchList);
            }
        }else{
            LogUtil.e("MarkListFragment","rsp null.");
        }

        // Ends the load-more footer with the current hasMore and allows the next load. When the
        // response is null, hasMore keeps its old value.
        if (loadingMore) {
            gridView.setLoadMoreComplete(hasMore);
            loadingMore = false;
        }
    }

    private void onRequestFailed(Event event) {
        LogUtil.e("MarkListFragment","onGetLikeListRequestFailed");
        String errorMsg = "";
        Logger.e("MarkListFragment", "handleBoardBatchDetailFailed, type: " + event.what);
        // Only a ProtocolResult yields an error message and a blank view; any other params leave
        // errorMsg empty.
        if(event.params instanceof ProtocolResult){
            ProtocolResult result = (ProtocolResult) event.params;
            errorMsg = BlankView.getErrorMessage(result);
            // The blank view only replaces an empty grid, so a failed refresh or next page keeps
            // the items already shown.
            if(gridView.isEmpty()){
                int type = BlankView.getBlankType(result);
                String btnText = AppContext.getResources2().getString(StringResIds.reload);
                boolean showbutton = BlankView.isButtonVisible(result);
                gridView.showBlank(type, errorMsg, btnText, showbutton);
            }
        }

        // Clearing the flag lets a later scroll retry the next page.
        if (loadingMore) {
            gridView.setLoadMoreFailed(errorMsg);
            loadingMore = false;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 257 is the request code BoardItemClickListener uses to open the detail page.
            case 257:
                handleBatchDetailResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    void handleBatchDetailResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Logger.i("MarkListFragment", "handleDoResultSwitchGridView, RESULT_OK");
            if (data != null) {
                Bundle bunler = data.getExtras();
                if (bunler != null) {
                    // Missing LIKE_NUM and COMMENT_NUM become -1 and a missing READ_NUM becomes 0.
                    // A missing POSITION gives -1, which skips the item update.
                    int likeNum = bunler.getInt("LIKE_NUM", -1);
                    int commentNum = bunler.getInt("COMMENT_NUM", -1);
                    int readNum = bunler.getInt("READ_NUM");
                    int position = bunler.getInt("POSITION", -1);
                    String batchId = bunler.getString("BATCHID");
                    if (position >= 0) {
                        gridView.updateAdapterItem(batchId, position, likeNum, commentNum, readNum);
                    }

                    // A changed mark status reloads the whole list from the network so that the
                    // items and total are refetched.
                    if (bunler.getBoolean("MARK_STATUS_CHANGE")) {
                        refreshList();
                    }
                }
            }
        } else {
            Logger.i("MarkListFragment", "handleDoResultBatchDetailView, RESULT_CANCEL");
        }
    }

    private void setMarkResult() {
        Intent intent = new Intent();
        if (args != null) {
            // MARK_NUM is written into the original arguments bundle, so it returns together with
            // every launch argument. Without arguments the intent is empty, but RESULT_OK is still
            // set.
            args.putLong("MARK_NUM", total);
            intent.putExtras(args);
        }
        setResultWithData(Activity.RESULT_OK, intent);
    }
}
