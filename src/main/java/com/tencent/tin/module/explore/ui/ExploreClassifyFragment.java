/*
 * Shows one category's detail in a grid: it reads the category id from its arguments, builds the
 * category view, registers the GetCategoryDetail converter and decoder, subscribes to events on a
 * source name built from that id, then asks TinListService for cached then network data. Replies
 * arrive as main-thread events that dispatchEvent routes to first-page, next-page or failure
 * handlers, which fill or extend the FeedGridView and track whether more pages exist. Viewing time
 * is reported on pause, and the subscription is dropped in onDestroy.
 */
package com.tencent.tin.module.explore.ui;

import QUALEBEX.GetCategoryDetailRsp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.explore.StringResourceIds;
import com.tencent.tin.module.explore.protocol.request.GetCategoryDetailRequest;
import com.tencent.tin.module.explore.response.CategoryDetailConverter;
import com.tencent.tin.module.explore.response.CategoryDetailDecoder;
import com.tencent.tin.module.explore.ui.widget.ExploreCategoryView;
import com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.FeedGridView;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.TinListService;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.tin.widget.blankView.BlankView;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ExploreClassifyFragment extends TinRedirectFragment
{
  /**
   * Read from the CATEGOREID argument, 0 when absent; used in eventSource and in the first-page
   * and network-only requests.
   */
  int categoryId;
  FeedGridView feedGridView;
  /**
   * Latest server flag, true when commonInfo.hasMore is above 0.
   */
  boolean hasMore;
  boolean loaded = false;
  /**
   * When true, the next event for this source ends the pull-to-refresh state and clears the flag.
   */
  boolean refreshing = false;
  private ExploreCategoryView categoryView;
  /**
   * Source name shared by requests and observers, so events for other screens or categories are
   * ignored; e.g. category 7 gives ExploreClassifyFragment_CATEGORE_DETAIL_7.
   */
  private String eventSource;
  private long pageStartTime;
  private ReportPayload statReport;
  private Map<Integer, String> statParams;

  public ExploreClassifyFragment()
  {
  }

  private void applyNavigateVisible()
  {
    checkRequestCode(this.categoryId);
  }

  /**
   * Uses the cache-then-network policy; replies come back as events on eventSource, so onRefresh
   * must have set it first.
   */
  private void checkRequestCode(int id)
  {
    Logger.debug("ExploreClassifyFragment", "start getCategoreDetailFirstPage, cateGoreId: " + id);
    GetCategoryDetailRequest request = new GetCategoryDetailRequest(id);
    TinListService.getInstance().sendRequest(request, TinListService.ERefreshPolicy.EnumGetCacheThenNetwork, this.eventSource);
  }

  private void dispatchEvent(Event event)
  {
    // Types 1 and 2 load the first page and 3 the next page; 0 falls out of the switch into
    // handleFailed, and any other type returns without action.
    switch (event.what)
    {
    default:
      return;
    case 1:
    case 2:
      handleFirstPage(event);
      return;
    case 3:
      handleNextPage(event);
      return;
    case 0:
    }
    handleFailed(event);
  }

  // Prefers the already decoded payload, else decodes the binary data.
  private GetCategoryDetailRsp extractRsp(Event event)
  {
    // If several entries match, the last one wins; the result is null when none match or the list
    // is null or empty.
    GetCategoryDetailRsp rsp = null;
    ArrayList list = (ArrayList)event.params;
    if ((list != null) && (list.size() > 0))
    {
      Iterator iterator = list.iterator();
      while (iterator.hasNext())
      {
        BusinessData data = (BusinessData)iterator.next();
        if (data.getPrimeKey().startsWith("KEY_CATEGORY_DETAIL_RSP")) {
          if ((data.payload instanceof GetCategoryDetailRsp))
            rsp = (GetCategoryDetailRsp)data.payload;
          else
            rsp = ProtocolUtil.decode(GetCategoryDetailRsp.class, data.getBinaryData());
        }
      }
    }
    return rsp;
  }

  private void handleFailed(Event event)
  {
    Logger.error("ExploreClassifyFragment", "handleGetCategoryDetailFailed, type: " + event.what);
    // Only a ProtocolResult payload updates the UI; any other failure payload is just logged.
    if ((event.params instanceof ProtocolResult))
    {
      ProtocolResult result = (ProtocolResult)event.params;
      // The blank view appears only when nothing is shown yet, so a failed later load keeps the
      // existing items.
      if (this.feedGridView.isEmpty())
      {
        String message = BlankView.getBlankMessage(result);
        int blankType = BlankView.getBlankType(result);
        boolean showButton = BlankView.shouldShowButton(result);
        this.feedGridView.showBlank(blankType, message, AppContext.getResources2().getString(StringResourceIds.reload), showButton);
      }
      // Ends both the refresh and load-more states; the failed footer shows the server's return
      // message.
      this.feedGridView.setRefreshComplete(false);
      this.feedGridView.setLoadMoreFailed(result.getRetMsg());
    }
  }

  private void handleFirstPage(Event event)
  {
    Logger.info("ExploreClassifyFragment", "handleGetCategoryDetailFirstPage, type: " + event.what);
    GetCategoryDetailRsp rsp = extractRsp(event);
    // A null response leaves the grid and hasMore untouched.
    if (rsp == null)
    {
      LogUtil.error("ExploreClassifyFragment", "rsp null.");
      return;
    }
    if (rsp.commonInfo != null)
    {
      // E.g. hasMore 2 gives true and keeps load-more on; 0 gives false.
      this.hasMore = rsp.commonInfo.hasMore > 0;
      Logger.debug("ExploreClassifyFragment", "setLoadMoreComplete: " + this.hasMore);
      this.feedGridView.setLoadMoreComplete(this.hasMore);
    }
    // setDatas replaces the grid contents, unlike appendBatches for later pages; a null list keeps
    // what is shown.
    if (rsp.boardBatchList != null)
      this.feedGridView.setDatas(rsp.boardBatchList);
    this.categoryView.setEntity(rsp);
    // Checked after setDatas, so an empty first page shows the no-content blank with a reload
    // button.
    if (this.feedGridView.isEmpty())
      this.feedGridView.showBlank(1, AppContext.getResources2().getString(StringResourceIds.get_no_content_guest), AppContext.getResources2().getString(StringResourceIds.reload), true);
  }

  private void handleNextPage(Event event)
  {
    Logger.info("ExploreClassifyFragment", "handleGetCategoryDetailNextPage, type: " + event.what);
    GetCategoryDetailRsp rsp = extractRsp(event);
    if (rsp == null)
    {
      LogUtil.error("ExploreClassifyFragment", "rsp null.");
      return;
    }
    if (rsp.boardBatchList != null)
    {
      // Adds to the existing batches; hasMore is updated afterwards, only when commonInfo is
      // present.
      this.feedGridView.appendBatches(rsp.boardBatchList);
      Logger.info("ExploreClassifyFragment", "handleGetCategoryDetailNextPage ---" + rsp.boardBatchList.size());
    }
    else
    {
      Logger.info("ExploreClassifyFragment", "handleGetCategoryDetailNextPage ---null");
    }
    if (rsp.commonInfo != null)
    {
      this.hasMore = rsp.commonInfo.hasMore > 0;
      Logger.debug("ExploreClassifyFragment", "setLoadMoreComplete: " + this.hasMore);
      this.feedGridView.setLoadMoreComplete(this.hasMore);
    }
  }

  private void isContentRoot()
  {
    Bundle args = getArguments();
    if (args != null)
      this.categoryId = args.getInt("CATEGOREID", 0);
    Logger.debug("ExploreClassifyFragment", "mCateGoreId: " + this.categoryId);
  }

  /**
   * Requests the following page through loadMore for the given id; its result arrives as an event
   * on eventSource.
   */
  void loadNextPage(int id)
  {
    Logger.debug("ExploreClassifyFragment", "start getCategoreDetailNextPage, uid: " + id);
    GetCategoryDetailRequest request = new GetCategoryDetailRequest(id);
    TinListService.getInstance().loadMore(request, this.eventSource);
  }

  private void onEnterForeground()
  {
    // Converter and decoder are registered under GetCategoryDetail before any request is sent, so
    // replies become cache entries and loaded entries get their payload back.
    TinListService.getInstance().registerDecoder("GetCategoryDetail", new CategoryDetailConverter());
    TinListService.getInstance().registerDecoder("GetCategoryDetail", new CategoryDetailDecoder());
    onRefresh();
  }

  private void onLeaveForeground()
  {
    // Wires the back button, pull-to-refresh, load-more, blank-view retry and item clicks to
    // listener objects that each receive this fragment.
    this.categoryView.setBackOnClickListener(new ExploreBackClickListener(this));
    this.feedGridView.setOnRefreshListener(new ExploreRefreshListener(this));
    this.feedGridView.setOnLoadMoreListener(new ExploreLoadMoreListener(this));
    this.feedGridView.setBlankViewBtnClickListener(new ExploreRetryClickListener(this));
    this.feedGridView.setOnItemClickListener(new ExploreItemClickListener(this));
  }

  private void initStatParams()
  {
    // Keys 0 and 1 are fixed here; onPause adds keys 2 and 11 before each report.
    this.statParams = new HashMap();
    this.statParams.put(Integer.valueOf(0), "212");
    this.statParams.put(Integer.valueOf(1), "3");
    this.statReport = new ReportPayload(this.statParams);
  }

  private void onTabSelected()
  {
    // Removes this fragment from EventCenter so the observers added in onRefresh stop delivering
    // events after destruction.
    EventCenter.instance.removeObserver(this);
  }

  private void performFinish2()
  {
    // The view is built once; its FeedGridView is kept in a field and its adapter set up before
    // any data arrives.
    this.categoryView = new ExploreCategoryView(getActivity());
    this.feedGridView = this.categoryView.getFeedGridView();
    this.feedGridView.initAdapter();
  }

  private void unregisterCallbacks()
  {
  }

  final void applyNavigationMode()
  {
    // Same request as the first page but with the network-only policy, so no cached copy is used.
    GetCategoryDetailRequest request = new GetCategoryDetailRequest(this.categoryId);
    TinListService.getInstance().sendRequest(request, TinListService.ERefreshPolicy.EnumGetNetworkOnly, this.eventSource);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    // Stats are set up here, so statParams exists by the time onPause reads it.
    setNavigateVisible(false);
    initStatParams();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // An existing view is returned as is, so setup, subscription and the first request run once
    // per fragment instance.
    if (this.categoryView != null)
      return this.categoryView;
    // Order matters: categoryId is read before onRefresh builds eventSource from it, the view
    // exists before listeners attach, and the decoders and eventSource are set before
    // applyNavigateVisible sends the first request.
    isContentRoot();
    performFinish2();
    onEnterForeground();
    onLeaveForeground();
    applyNavigateVisible();
    unregisterCallbacks();
    return this.categoryView;
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    onTabSelected();
  }

  @Override
  public void onEventMainThread(Event event)
  {
    super.onEventMainThread(event);
    Logger.debug("ExploreClassifyFragment", "onEventMainThread, type: " + event.what + ", event_source: " + event.source.getName());
    // Events from any other source name, including other categories, are ignored.
    if (event.source.getName().equals(this.eventSource))
    {
      if (this.refreshing)
      {
        // The refresh indicator ends on the first matching event after a refresh, whether it
        // reports success or failure.
        this.feedGridView.setRefreshComplete(true);
        this.refreshing = false;
      }
      dispatchEvent(event);
    }
  }

  @Override
  public void onPause()
  {
    super.onPause();
    // Time since onResume in whole seconds, e.g. 95400 ms reports 95.
    long l = System.currentTimeMillis() - this.pageStartTime;
    this.statParams.put(Integer.valueOf(2), String.valueOf(this.categoryId));
    this.statParams.put(Integer.valueOf(11), String.valueOf(l / 1000L));
    AppContext.getStatistic().report(this.statReport);
  }

  protected void onRefresh()
  {
    // Rebuilt from categoryId on each call; the observers below cover exactly the four types
    // dispatchEvent handles.
    this.eventSource = String.format("%s_%s_%d", new Object[] { "ExploreClassifyFragment", "CATEGORE_DETAIL", Integer.valueOf(this.categoryId) });
    EventCenter.instance.addObserver(this, this.eventSource, ThreadMode.MainThread, new int[] { 1 });
    EventCenter.instance.addObserver(this, this.eventSource, ThreadMode.MainThread, new int[] { 2 });
    EventCenter.instance.addObserver(this, this.eventSource, ThreadMode.MainThread, new int[] { 3 });
    EventCenter.instance.addObserver(this, this.eventSource, ThreadMode.MainThread, new int[] { 0 });
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Start of the visible period that onPause measures.
    this.pageStartTime = System.currentTimeMillis();
  }
}
