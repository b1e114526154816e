/*
 * Shows the account's boards so the user can pick one or start a new board. Boards come from
 * TinListService: registerEvents subscribes to eventSourceName, and each onResume requests the
 * list, from cache then network on the first load and from network only afterwards. Results arrive
 * as events 0–3, which replace or extend both the view and the boards list. Picking a board
 * returns its bid, name and template set id and finishes. The new-board button, or the draft
 * prompt when KEY_BOARD_NUM is 0, starts TinNewBoardActivity with request 512, and its RESULT_OK
 * data is forwarded to this activity's caller.
 */
package com.tencent.tin.module.module_publish.controller;

import com.tencent.tin.common.AppContext;
import QUALEBEX.Board;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.tin.base.ui.TinBaseActivity;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.module_publish.callback.BoardClickCallback;
import com.tencent.tin.module.module_publish.callback.BoardListView;
import com.tencent.tin.module.module_publish.callback.LoadMoreCallback;
import com.tencent.tin.module.module_publish.parser.BoardListDataParser;
import com.tencent.tin.module.module_publish.request.GetBoardListRequest;
import com.tencent.tin.module.module_publish.view.SelectBoardView;
import com.tencent.tin.proxy.photo_selector.TinLocalImageInfo;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.TinListService;
import com.tencent.tin.service.util.ServiceIds;
import com.tencent.tin.template.Draft.DraftManager;
import com.tencent.wns.util.JceUtil;

import java.util.ArrayList;

/**
 * Activity to select board.
 *
 */
public class TinSelectBoardActivity extends TinBaseActivity {

    static final String TAG = TinSelectBoardActivity.class.getSimpleName();

    private BoardListView boardView;

    private BoardClickCallback boardClickListener;
    private View.OnClickListener newBoardClickListener;
    private LoadMoreCallback loadMoreListener;

    // business request
    GetBoardListRequest boardListRequest;

    // board list data
    ArrayList<Board> boards;

    // selected images
    private ArrayList<TinLocalImageInfo> selectedImages;

    // has more board flag
    boolean hasMore = true;

    // loading more boards flag
    boolean loadingMore = false;

    // board number, 0 while not has one board.
    private int boardNum;

    String eventSourceName;
    private int sourceId = ServiceIds.nextId();

    // first load board list
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();
        initView();
        initListeners();
        loadBoardList();
    }

    private void readIntent() {
        // get param from intent
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            if (intent.getExtras().containsKey("KEY_SELECTED_IMAGES")) {
                selectedImages = intent.getExtras().getParcelableArrayList(
                        "KEY_SELECTED_IMAGES");
            }
        }

        if (intent.getExtras() != null) {
            if (intent.getExtras().containsKey("KEY_BOARD_NUM")) {

                boardNum = intent.getExtras().getInt("KEY_BOARD_NUM");
            }
        }

        // This runs from readIntent, before initView sets the content view, so the draft prompt or
        // the TinNewBoardActivity launch starts before the list screen is built.
        if (boardNum == 0) {
            showDraftDialog();
        }
    }

    private void initView() {
        boardView = new SelectBoardView(this);
        setContentView((View) boardView);
    }

    private void initListeners() {

        boardClickListener = new BoardClickCallback() {

            @Override
            public void onBoardClick(long bid, String name, int templateSetId) {
                // The same three keys TinNewBoardActivity returns after a create, so the caller
                // handles both paths alike.
                Intent intent = new Intent();
                intent.putExtra("KEY_SELECT_BID", bid);
                intent.putExtra("KEY_BOARD_NAME", name);
                intent.putExtra("KEY_BOARD_TEMPLATE_SET_ID", templateSetId);
                setResult(RESULT_OK, intent);
                finish();
            }
        };

        newBoardClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 1537 matches TinNewBoardActivity's default, and request 512 routes its
                // result to onActivityResult.
                Intent intent = new Intent(TinSelectBoardActivity.this, TinNewBoardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_NEWBOARD_MODE", 1537);
                intent.putExtras(bundle);
                TinSelectBoardActivity.this.startActivityForResult(intent, 512);
            }
        };

        loadMoreListener = new LoadMoreCallback() {
            @Override
            public void onLoadMore() {
                Logger.info(TAG, "Load more boards, hasMore: " + hasMore + ", loadingMore: " + loadingMore);
                // This guard prevents overlapping page requests. The two network page handlers
                // and the failure handler (0) clear loadingMore.
                if (hasMore && !loadingMore) {
                    loadingMore = true;
                    TinListService.getInstance().sendRequest(boardListRequest, TinListService.ERefreshPolicy.EnumGetNetworkOnly, eventSourceName);
                }
            }
        };

        boardView.setOnBoardClickListener(boardClickListener);
        boardView.setOnNewBoardClickListener(newBoardClickListener);
        boardView.setOnLoadMoreListener(loadMoreListener);
    }

    private void loadBoardList () {
        // The decoder is registered for the "GetBoardList" command before the request is built.
        // The page handlers later query hasMore with "GetBoardList" plus the uid.
        TinListService.getInstance().registerDecoder("GetBoardList", new BoardListDataParser());

        boardListRequest = new GetBoardListRequest(AppContext.getAccount().getUid());

        // Must run in onCreate, because onResume sends requests to eventSourceName and
        // registerEvents is what sets it.
        registerEvents();
    }

    protected void registerEvents () {
        // The uid and the per-instance sourceId make events for another instance's name fail the
        // check in onEventMainThread.
        eventSourceName = "BORAD_LIST_" + AppContext.getAccount().getUid() + "_" + sourceId;
        // request failed, first page from db, first page from net, next page from net
        EventCenter.instance.addUIObserver(this, new EventSource(eventSourceName),
                0,
                1,
                2,
                3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refresh board list
        refreshBoardList();
    }

    private void refreshBoardList () {
        Logger.info(TAG, "refresh board list!");
        // The first call shows cached boards and then fetches. Every later resume goes to the
        // network only, for example on return from TinNewBoardActivity when the user already has
        // boards.
        TinListService.getInstance().sendRequest(boardListRequest,
                firstLoad ? TinListService.ERefreshPolicy.EnumGetCacheThenNetwork : TinListService.ERefreshPolicy.EnumGetNetworkOnly,
                eventSourceName);
    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
        if (event.source.getName().equals(eventSourceName)) {
            switch (event.what) {
                case 1:
                    handleFirstPageFromDb(event);
                    break;
                case 2:
                    handleFirstPageFromNet(event);
                    break;
                case 3:
                    handleNextPageFromNet(event);
                    break;
                case 0:
                    handleRequestFailed(event);
                    break;
            }

            // Runs after every event on this source, including failure 0 and any unlisted what.
            if (firstLoad) {
                firstLoad = false;
            }
        }
    }

    private void handleFirstPageFromDb (Event event) {
        Logger.info(TAG, "GET_FIRST_PAGE_FROM_DB");
        ArrayList<Board> dataList = parseBoardsFromDb(event);
        // A cached page keeps the current hasMore instead of asking the service, and it leaves
        // loadingMore as it was.
        boardView.setBoards(dataList, hasMore);
        if (boards == null) {
            boards = new ArrayList<>();
        } else {
            boards.clear();
        }

        if (dataList != null) {
            boards.addAll(dataList);
        }
    }

    private void handleFirstPageFromNet (Event event) {
        Logger.info(TAG, "GET_FIRST_PAGE_FROM_NET");
        ArrayList<Board> dataList = parseBoardsFromNet(event);
        hasMore = TinListService.getInstance().hasMore("GetBoardList" + AppContext.getAccount().getUid());
        // A network first page replaces both the view and the boards list.
        boardView.setBoards(dataList, hasMore);
        if (boards == null) {
            boards = new ArrayList<>();
        } else {
            boards.clear();
        }

        if (dataList != null) {
            boards.addAll(dataList);
        }

        loadingMore = false;
    }

    private void handleNextPageFromNet (Event event) {
        Logger.info(TAG, "GET_NEXT_PAGE_FROM_NET");
        ArrayList<Board> dataList = parseBoardsFromNet(event);
        hasMore = TinListService.getInstance().hasMore("GetBoardList" + AppContext.getAccount().getUid());
        // Appends instead of replacing; boards is created here only if no first page has arrived
        // yet.
        boardView.appendBoards(dataList, hasMore);
        if (boards == null) {
            boards = new ArrayList<>();
        }

        if (dataList != null) {
            boards.addAll(dataList);
        }

        loadingMore = false;
    }

    private void handleRequestFailed (Event event) {
        Logger.info(TAG, "GET_REQUEST_FAILED");
        // Only unblocks load-more; the view keeps whatever it already shows.
        loadingMore = false;
    }

    private ArrayList<Board> parseBoardsFromDb (Event event) {
        // params is cast unchecked to a BusinessData list. A null or empty list yields an empty
        // result, never null.
        ArrayList<BusinessData> dataList = (ArrayList<BusinessData>) event.params;
        ArrayList<Board> boards = new ArrayList<Board>();
        if (dataList != null && dataList.size() > 0) {
            for (BusinessData data : dataList) {
                // Only entries whose prime key starts with KEY_BOARD_LIST_ are treated as boards;
                // other entries are skipped.
                if (data.getPrimeKey().startsWith("KEY_BOARD_LIST_")) {
                    // Cached entries are always decoded from their binary data.
                    Board board = JceUtil.decode(Board.class, data.getBinaryData());
                    boards.add(board);
                }
            }
        }
        return boards;
    }

    private ArrayList<Board> parseBoardsFromNet (Event event) {
        ArrayList<BusinessData> dataList = (ArrayList<BusinessData>) event.params;
        ArrayList<Board> boards = new ArrayList<Board>();
        if (dataList != null && dataList.size() > 0) {
            for (BusinessData data : dataList) {
                if (data.getPrimeKey().startsWith("KEY_BOARD_LIST_")) {
                    // A network entry reuses its payload when it already holds a Board, and
                    // decodes the binary data only otherwise.
                    Board board = (data.payload != null && data.payload instanceof Board) ? (Board)data.payload : JceUtil.decode(Board.class, data.getBinaryData());
                    boards.add(board);
                }
            }
        }
        return boards;
    }

    /**
     * Show Draft dialog
     */
    final void showDraftDialog() {
        // check if has draft to apply.
        if (DraftManager.getInstance().getDraft(-1L) != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("是否使用保存的草稿？");
            builder
                    .setPositiveButton("是", new YesDraftListener(this));
            builder.setNegativeButton("否", new NoDraftListener(this));
            builder.show();
        } else {
            Intent intent = new Intent(this, TinNewBoardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_NEWBOARD_MODE", 1537);
            intent.putExtras(bundle);
            TinSelectBoardActivity.this.startActivityForResult(intent, 512);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 512) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // A KEY_NEW_BOARD_ID extra makes the forwarded bid -1. Otherwise, as with
                    // TinNewBoardActivity's create result, which carries KEY_SELECT_BID, the data
                    // passes to the caller unchanged.
                    if (data.getExtras().containsKey("KEY_NEW_BOARD_ID")) {
                        data.putExtra("KEY_SELECT_BID",
                                (long) -1);
                        setResult(RESULT_OK, data);
                    } else {
                        setResult(RESULT_OK, data);
                    }
                }
                // On RESULT_OK this activity always closes, even with null data, in which case no
                // result intent is set.
                finish();
            } else {
                // A cancelled new-board flow closes this screen only when the user has no boards;
                // otherwise the list stays open for picking.
                if (boardNum == 0) {
                    finish();
                }
            }
        }
    }
}
