/*
 * Shows the list of users who liked one batch. On view creation it reads the batch id, finds its
 * views, registers decoders and event observers under a tag built from the batch id, wires the
 * listeners and requests the first page. The list service answers with events on the main thread;
 * onEventMainThread sends them to first-page, next-page or failure handlers that fill or extend
 * the list view. The hasMore, loadingMore and refreshing flags are shared with the listener
 * classes to control paging and retry.
 */
package com.tencent.tin.module.like.ui;

import QUALEBEX.GetBatchLikeListRsp;

import android.os.Bundle;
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
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.module.detail.LayoutResIds;
import com.tencent.tin.module.detail.StringResIds;
import com.tencent.tin.module.like.protocol.request.GetBatchLikeListRequest;
import com.tencent.tin.module.like.service.BatchLikeListDataConverter;
import com.tencent.tin.module.like.service.BatchLikeListResponseParser;
import com.tencent.tin.module.like.ui.widget.LikeListView;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.TinListService;
import com.tencent.tin.widget.TinTextView;
import com.tencent.tin.widget.blankView.BlankView;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;

/**
 * 批量点赞列表片段
 * 
 */
public class BatchLikeListFragment extends TinRedirectFragment {

	private final static String TAG = "BoardBatchListListFragment";
	private View rootView;
	private TinTextView titleView;
	private ImageButton backButton;
	private LikeListView likeListView;

	/**
	 * Read from the "BATCHID" argument; it also goes into the event tag and every request.
	 */
	String batchId;// 批量点赞的批次ID
	private byte liked;// 是否已点赞
	private String eventTag;
	/**
	 * Checked by BlankViewRetryListener before a retry and cleared on each matching event.
	 */
	boolean refreshing = false;
	/**
	 * Updated from each response that has commonInfo; LoadMoreListener asks for a next page only
	 * while it is true.
	 */
	boolean hasMore = false;
	/**
	 * Set by LoadMoreListener and cleared when a next-page result or a failure arrives, so only
	 * one next-page request runs at a time.
	 */
	boolean loadingMore = false;

	protected void registerObservers() {
		// 注册列表事件监听
		eventTag = String.format("%s_%s_%s", TAG, "GET_LIKE_LIST", batchId);
		// Codes 1, 2, 3 and 0 are the same ones handled in onEventMainThread's switch.
		EventCenter.instance.addObserver(this, eventTag, ThreadMode.MainThread, new int[] { 1 });
		EventCenter.instance.addObserver(this, eventTag, ThreadMode.MainThread, new int[] { 2 });
		EventCenter.instance.addObserver(this, eventTag, ThreadMode.MainThread, new int[] { 3 });
		EventCenter.instance.addObserver(this, eventTag, ThreadMode.MainThread, new int[] { 0 });
	}

	private void unregisterObservers() {
		// Removes every registration of this fragment in one call.
		EventCenter.instance.removeObserver(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNavigateVisible(false);
		LogUtil.i(TAG, "SketchpadSelectorFragment onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Arguments are parsed before initService because the event tag uses batchId, and views
		// exist before listeners attach to them; loading starts last, after observers are
		// registered.
		rootView = inflater.inflate(LayoutResIds.tin_fragment_like_batchlikelist, container, false);

		parseArguments();
		initViews();
		initService();// 注册数据解析器和事件监听
		initListeners();// 注册按钮点击监听事件
		startLoad();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterObservers(); // 反注册事件监听
	}

	@Override
	public boolean finishFromBack() {
		return super.finishFromBack();
	}

	private void parseArguments() {
		Bundle extra = getArguments();
		if (extra != null) {
			// 获取batchid来标识拉取哪一批的点赞列表
			batchId = extra.getString("BATCHID");
			// Defaults to 0 when the argument is absent.
			liked = extra.getByte("LIKED", (byte) 0);
		}
		Logger.d(TAG, "mPid: " + batchId);
	}

	private void initViews() {
		initTitleBar();
		initListView();
	}

	protected void initTitleBar() {
		titleView = (TinTextView) rootView.findViewById(DetailViewIds.bar_title);
		titleView.setText(StringResIds.like_batchlikelist_title);
		backButton = (ImageButton) rootView.findViewById(DetailViewIds.bar_back_button);
		backButton.setVisibility(View.VISIBLE);
	}

	private void initListView() {
		BatchLikeListFragment.this.likeListView = (LikeListView) BatchLikeListFragment.this.rootView.findViewById(DetailViewIds.batchLikeView);
	}

	private void initService() {
		// 注册批量点赞列表解析器
		TinListService.getInstance().registerDecoder("GetBatchLikeList", new BatchLikeListDataConverter());
		// 注册批量点赞列表缓存数据解析器
		TinListService.getInstance().registerDecoder("GetBatchLikeList", new BatchLikeListResponseParser());
		registerObservers();
	}

	private void initListeners() {
		// 点击返回键，销毁该fragment
		backButton.setOnClickListener(new BackButtonClickListener(this));
		// 点击头像
		likeListView.setOnItemAvatarClickListener(new AvatarClickListener(this));
		// 添加关注关注监听事件
		likeListView.setOnItemFollowBtnClickListener(new FollowClickListener(this));
		// 添加下一页请求监听事件
		likeListView.setOnLoadMoreListener(new LoadMoreListener(this));
		// 如果发生网络错误、数据错误、空数据则显示空白页，点击重试时触发的监听事件
		likeListView.setBlankViewBtnClickListener(new BlankViewRetryListener(this));
	}

	private void startLoad() {
		loadFirstPage(batchId);// 拉取第一页的谁点赞数据
	}

	final void refreshLikeList() {
		Logger.d(TAG, "start refresh");
		GetBatchLikeListRequest request = new GetBatchLikeListRequest(batchId);
		// The retry path uses the network-only policy, so it skips the cache.
		TinListService.getInstance().sendRequest(request, TinListService.ERefreshPolicy.EnumGetNetworkOnly, eventTag);
	}

	private void loadFirstPage(String batchId) {
		Logger.d(TAG, "start getFristLikeList");
		GetBatchLikeListRequest request = new GetBatchLikeListRequest(batchId);
		// The first load uses the cache-then-network policy; each first-page result replaces the
		// list through setData.
		TinListService.getInstance().sendRequest(request, TinListService.ERefreshPolicy.EnumGetCacheThenNetwork, eventTag);
	}

	// 拉取下一页数据
	void requestNextPage(String batchId) {
		Logger.d(TAG, "start getNextLikeList");
		GetBatchLikeListRequest request = new GetBatchLikeListRequest(batchId);
		// The request carries only the batch id, so tracking which page comes next is left to
		// TinListService.loadMore.
		TinListService.getInstance().loadMore(request, eventTag);
	}

	private GetBatchLikeListRsp extractResponse(Event event) {
		// The unchecked cast expects params to be a list of BusinessData for result events.
		ArrayList<BusinessData> datas = (ArrayList<BusinessData>) event.params;
		if (datas != null && datas.size() > 0) {
			for (BusinessData data : datas) {
				if (data.getPrimeKey().equals("GetBatchLikeList")) {
					// Uses the already decoded payload when present and otherwise decodes the
					// stored bytes.
					GetBatchLikeListRsp rsp = data.payload instanceof GetBatchLikeListRsp ? (GetBatchLikeListRsp) data.payload : ProtocolUtil.decode(GetBatchLikeListRsp.class, data.getBinaryData());
					return rsp;
				}
			}
		}
		// Null when the list is null, empty or has no matching entry.
		return null;
	}

	/**
	 * 收到第一页数据
	 * @param event
	 */
	private void onFirstPageResult(Event event) {
		LogUtil.i(TAG, "onGetLikeListFirstPageRsp, type: " + event.what);
		GetBatchLikeListRsp rsp = extractResponse(event);
		if (rsp != null) {
			if (rsp.commonInfo != null) {
				// Any positive value counts as more pages; without commonInfo the previous hasMore
				// is kept.
				hasMore = rsp.commonInfo.hasMore > 0;
			}
			Logger.d(TAG, "like total: " + rsp.total);
			if (rsp.likeList != null) {
				// A response with no like list leaves the view unchanged.
				likeListView.setData(rsp.likeList, hasMore);
			}
		} else {
			LogUtil.e(TAG, "rsp null.");
		}
	}

	/**
	 * 收到下一页数据
	 * @param event
	 */
	private void onNextPageResult(Event event) {
		LogUtil.i(TAG, "onGetLikeListNextPageRsp, type: " + event.what);
		GetBatchLikeListRsp rsp = extractResponse(event);
		if (rsp != null) {
			if (rsp.commonInfo != null) {
				hasMore = rsp.commonInfo.hasMore > 0;
			}
			Logger.d(TAG, "like total: " + rsp.total);
			if (rsp.likeList != null) {
				// Appends rather than replaces, so earlier pages stay in the list.
				likeListView.appendData(rsp.likeList, hasMore);
			}
		} else {
			LogUtil.e(TAG, "rsp null.");
		}
		// The footer is finished only when a load more was started, and loadingMore is cleared so
		// another page can be requested.
		if (loadingMore) {
			likeListView.setLoadMoreComplete(hasMore);
			loadingMore = false;
		}
	}

	private void onRequestFailed(Event event) {
		LogUtil.e(TAG, "onGetLikeListRequestFailed");
		// Stays empty when params is not a ProtocolResult, and that empty text goes to
		// setLoadMoreFailed.
		String failedMsg = "";
		Logger.e(TAG, "handleBoardBatchDetailFailed, type: " + event.what);
		if (event.params instanceof ProtocolResult) {
			ProtocolResult ret = (ProtocolResult) event.params;
			failedMsg = BlankView.getErrorMessage(ret);
			// The blank view with retry appears only when no rows are shown, so a failure after
			// data has loaded keeps the current rows.
			if (likeListView.isListEmpty()) {
				int errcode = BlankView.getErrorCode(ret);
				boolean retryable = BlankView.isRetryable(ret);
				likeListView.showBlankView(errcode, failedMsg, AppContext.getAppResources().getString(StringResIds.reload), retryable);
			}
		}
		if (loadingMore) {
			likeListView.setLoadMoreFailed(failedMsg);
			loadingMore = false;
		}
	}

	@Override
	public void onEventMainThread(Event event) {
		// Events with another tag are ignored.
		if (!event.source.getName().equals(eventTag)) {
			return;
		}
		if (refreshing) {
			refreshing = false;
		}
		// Codes 1 and 2 both count as first-page results, 3 as a next page and 0 as a failure;
		// other codes do nothing.
		switch (event.what) {
		// 第一页数据
		case 1:
		case 2: {
			onFirstPageResult(event);
			break;
		}
		// 下一页数据
		case 3: {
			onNextPageResult(event);
			break;
		}
		// 请求失败
		case 0: {
			onRequestFailed(event);
			break;
		}
		default:
			break;
		}
	}
}
