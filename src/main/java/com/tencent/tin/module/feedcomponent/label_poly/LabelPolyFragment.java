/*
 * Shows the boards, profiles and recommendation header for one tag, loading them through the
 * shared list service and receiving the results as events. onViewCreated registers decoders,
 * subscribes under a key unique to this instance, attaches the listener objects and starts a
 * cached-then-network load; refreshes and next-page loads reuse the same key. onEventMainThread
 * filters events by that key, and handleEvent turns each one into presenter calls. Each non-empty
 * first-page response replaces the argument tag.
 */
package com.tencent.tin.module.feedcomponent.label_poly;

import QUALEBEX.EnumTagDetailSource;
import QUALEBEX.GetTagDetailRsp;
import QUALEBEX.Tag;

import android.os.Bundle;
import android.view.View;

import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.feedcomponent.StringRes;
import com.tencent.tin.module.feedcomponent.label_poly.ui.LabelPolyView;
import com.tencent.tin.module.feedcomponent.label_poly.ui.impl.LabelPolyViewImpl;
import com.tencent.tin.module.feedcomponent.label_poly.protocol.cache.TagDataBuilder;
import com.tencent.tin.module.feedcomponent.label_poly.protocol.cache.TagResponseProcessor;
import com.tencent.tin.module.feedcomponent.label_poly.protocol.req.GetLabelPolyReq;
import com.tencent.tin.mvp.base.BasePresenter2;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.proxy.a.SignProxyInterface;
import com.tencent.tin.proxy.publish.PublishProxyInterface;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.TinListService;
import com.tencent.tin.widget.blankView.BlankView;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.List;

public class LabelPolyFragment extends BasePresenter2<LabelPolyView>
{
  public static final String TAG = LabelPolyFragment.class.getSimpleName();
  /**
   * Built in onViewCreated from this instance's toString, so two open label pages listen on
   * different keys.
   */
  private String observerKey;
  /**
   * Package-private because the listener classes read it; it holds the argument tag until a
   * non-empty first-page response replaces it.
   */
  Tag tag;
  private EnumTagDetailSource source;
  private String from;
  private boolean loadingMore = false;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setTitleBarVisible(false);
    setBackEnabled(true);
    Bundle args = getArguments();
    if (args != null)
    {
      this.tag = ((Tag)args.getSerializable("key_tag"));
      this.source = ((EnumTagDetailSource)args.getSerializable("key_source"));
      this.from = args.getString("key_from");
      // The tag id is reported only when from is "3"; otherwise "0" is sent.
      String str = "3".equals(this.from) ? String.valueOf(this.tag.tagId) : "0";
      StatReporter.reportCode216(this.from, str);
    }
    if (this.tag == null)
      Logger.error(TAG, "arguments must contain tag");
  }

  @Override
  public void onDestroyView()
  {
    this.presenter.recycle();
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    this.presenter.setTag(this.tag);
    // Both decoders are registered under the "GetTagDetail" name before any request is sent, so
    // they are in place when the first response arrives.
    TinListService.getInstance().registerDecoder("GetTagDetail", new TagDataBuilder());
    TinListService.getInstance().registerDecoder("GetTagDetail", new TagResponseProcessor());
    this.observerKey = String.format("%s_%s", "CATEGORE_DETAIL", toString());
    // All four event types that handleEvent distinguishes are subscribed under one key, so a
    // single observer serves initial, refresh and load-more results.
    EventCenter.instance.addUIObserver(this, this.observerKey, 1);
    EventCenter.instance.addUIObserver(this, this.observerKey, 2);
    EventCenter.instance.addUIObserver(this, this.observerKey, 3);
    EventCenter.instance.addUIObserver(this, this.observerKey, 0);
    setListeners();
    loadCachedThenNetwork();
  }

  private void setListeners()
  {
    this.presenter.setBackClickListener(new BackClickListener(this));
    this.presenter.setRefreshListener(new RetryCallback(this));
    this.presenter.setAddStoryClickListener(new PublishClickListener(this));
    this.presenter.setOnItemClickListener(new BoardItemClickListener(this));
    this.presenter.setGoRecommendCallback(new TagShareCallback(this));
  }

  private void loadCachedThenNetwork()
  {
    loadData(TinListService.ERefreshPolicy.EnumGetCacheThenNetwork);
  }

  final void refreshFromNetwork()
  {
    loadData(TinListService.ERefreshPolicy.EnumGetNetworkOnly);
  }

  private void loadData(TinListService.ERefreshPolicy policy)
  {
    GetLabelPolyReq request = new GetLabelPolyReq(this.tag.name, this.source);
    TinListService.getInstance().sendRequest(request, policy, this.observerKey);
  }

  /**
   * Sends the same tag-name and source request as a full load, but through loadMore; its results
   * return under the same observer key.
   */
  final void loadNextPage()
  {
    GetLabelPolyReq request = new GetLabelPolyReq(this.tag.name, this.source);
    TinListService.getInstance().loadMore(request, this.observerKey);
  }

  @Override
  protected Class<? extends LabelPolyView> getPresenterClass()
  {
    return LabelPolyViewImpl.class;
  }

  @Override
  public void onEventMainThread(Event event)
  {
    Logger.info(TAG, "onEventMainThread, type: " + event.what + ", event_source: " + event.source.getName());
    if (this.presenter == null)
      Logger.warn(TAG, "onEventMainThread--recieve event after fragment destroy!!!");
    else if (event.source.getName().equals(this.observerKey))
      handleEvent(event);
  }

  /**
   * Every event first ends the refresh spinner. A parsed response then updates the has-more flag.
   * A non-empty board list is appended for type 3 and otherwise replaces the tag, header, profiles
   * and boards. An empty or missing list shows loading for type 1 and may show the empty view for
   * type 2.
   */
  private void handleEvent(Event event)
  {
    this.presenter.setRefreshComplete(true);
    int i;
    int j;
    int k;
    // 0: failure, 1 and 2: first page results, 3: next page results
    switch (event.what)
    {
    case 0:
      this.loadingMore = false;
      handleFailed(event);
      handleEmpty(event, true);
      return;
    case 1:
      i = 1;
      j = 0;
      k = 0;
      break;
    case 2:
      this.loadingMore = false;
      i = 0;
      j = 1;
      k = 0;
      break;
    case 3:
      i = 0;
      j = 0;
      k = 1;
      break;
    default:
      i = 0;
      j = 0;
      k = 0;
      break;
    }
    GetTagDetailRsp rsp = parseRsp(event);
    if ((rsp != null) && (rsp.commonInfo != null))
      this.presenter.setLoadMoreComplete(rsp.commonInfo.hasMore == 1);
    if ((rsp != null) && (rsp.boardBatchList != null) && (rsp.boardBatchList.size() != 0))
    {
      if (k != 0)
      {
        this.presenter.appendBoards(rsp.boardBatchList);
        return;
      }
      // From here on, publishing, later loads and the recommend callback use the server's tag
      // instead of the argument tag.
      this.tag = rsp.tag;
      this.presenter.setTag(this.tag);
      this.presenter.setRecommendTitle(this.tag.name + getString(StringRes.tag_recommend));
      this.presenter.setProfiles((List)rsp.profileList);
      this.presenter.showAddButton();
      this.presenter.setBoards(rsp.boardBatchList);
      return;
    }
    LogUtil.error(TAG, "rsp is empty!!!!!");
    // Type 3 and unknown types stop here with no further view change.
    if (i != 0)
      this.presenter.showLoading();
    else if (j != 0)
      handleEmpty(event, false);
  }

  /**
   * Keeps the last list item whose prime key starts with "KEY_TAG_LIST_RSP", preferring its
   * decoded payload over decoding its binary data. Returns null for a null or empty list, or when
   * no key matches.
   */
  private GetTagDetailRsp parseRsp(Event event)
  {
    GetTagDetailRsp rsp = null;
    ArrayList list = (ArrayList)event.params;
    if ((list != null) && (list.size() > 0))
    {
      for (BusinessData data : (ArrayList<BusinessData>)list)
      {
        if (data.getPrimeKey().startsWith("KEY_TAG_LIST_RSP"))
        {
          if ((data.payload instanceof GetTagDetailRsp))
            rsp = (GetTagDetailRsp)data.payload;
          else
            rsp = ProtocolUtil.decode(GetTagDetailRsp.class, data.getBinaryData());
        }
      }
    }
    return rsp;
  }

  private void handleFailed(Event event)
  {
    Logger.error(TAG, "handleFailed, type: " + event.what);
    // Only a ProtocolResult yields an error message; any other params give an empty string.
    String str = (event.params instanceof ProtocolResult) ? BlankView.getErrorMessage((ProtocolResult)event.params) : "";
    this.presenter.showLoadMoreFailed(str);
  }

  /**
   * Acts only when no boards are shown, so existing content survives a failed refresh or
   * load-more. On failure, the retry blank view appears only for a ProtocolResult.
   */
  private void handleEmpty(Event event, boolean failed)
  {
    if (this.presenter.isBoardEmpty())
    {
      this.presenter.hideAddButton();
      if (failed)
      {
        if ((event.params instanceof ProtocolResult))
        {
          ProtocolResult result = (ProtocolResult)event.params;
          this.presenter.showBlankView(result, new RetryClickListener(this));
        }
      }
      else
      {
        this.presenter.showEmptyView(new PublishClickListener2(this));
      }
    }
  }

  final void publishNewPost()
  {
    // Sign-in comes first; the draft opens only when signIn returns true.
    if (SignProxyInterface.getInstance().signIn(getActivity(), null, "登录之后才可以发表新画报", "4"))
    {
      Bundle bundle = new Bundle();
      bundle.putString("subActionType", "30");
      // Tag id 301 is never preset on the draft; every other tag is passed as the preset tag.
      if (this.tag.tagId != 301L)
        bundle.putSerializable("KEY_UPLOAD_PRESET_TAG", this.tag);
      PublishProxyInterface.getInstance().openPublishDraft(getActivity(), bundle);
    }
  }
}
