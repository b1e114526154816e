/*
 * Shows the signed-in account's notification feed and handles taps on its items. onCreateView
 * registers a parser and EventCenter observers, builds a NotificationView and wires its listeners.
 * refreshFeeds then sends a NotificationRequest tagged with myFeedSourceKey, and events arriving
 * on that key are routed by onEventMainThread, according to their what code, to handlers. Those
 * handlers turn BusinessData into Feed objects and push them to the view. The handlers share
 * feeds, hasMore, needRefresh and request as state. onCreateView must run before the foreground
 * and tab callbacks, because registerObservers sets the source keys and the handlers use the view.
 */
package com.tencent.tin.module.notification.feed;

import QUALEBEX.Feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.ToastUtil;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.SelfNameHolder;
import com.tencent.tin.common.TinAppConfig;
import com.tencent.tin.common.push.PushInfo;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.notification.NotificationStrings;
import com.tencent.tin.module.notification.service.parser.NotificationDataParser;
import com.tencent.tin.module.notification.service.request.NotificationRequest;
import com.tencent.tin.module.notification.ui.view.NotificationView;
import com.tencent.tin.module.notification.ui.view.UserClickListener;
import com.tencent.tin.notification.NotificationCenter;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.proxy.detail.DetailProxyInterface;
import com.tencent.tin.proxy.maintab.MainTabCallback;
import com.tencent.tin.proxy.maintab.MainTabLifecycleListener;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.TinListService;
import com.tencent.tin.service.a.SequenceGenerator;
import com.tencent.tin.staticstic.event.ReportPayload;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NotificationFragment extends TinRedirectFragment
  implements MainTabCallback, MainTabLifecycleListener
{
  static final String TAG = NotificationFragment.class.getSimpleName();
  private UserClickListener avatarListener;
  private UserClickListener followListener;
  private com.tencent.tin.module.notification.ui.view.FeedClickListener feedListener;
  /**
   * A fresh page request is stored here on each refresh and again after each failure. The methods
   * in this class only read it when refreshFeeds sends it.
   */
  NotificationRequest request;
  NotificationView view;
  /**
   * Event source names are built in registerObservers from the account uid and stay null until it
   * runs. They are rebuilt whenever registerService runs again after a login event, so they follow
   * the current account.
   */
  private String feedSourceKey;
  String myFeedSourceKey;
  String followSourceKey;
  /**
   * Mirrors what the view lists. The first-page handlers clear and refill it, and the next-page
   * handler appends to it. handleRequestFailed checks its size to decide whether to keep the
   * current list instead of showing a blank state.
   */
  ArrayList<Feed> feeds = new ArrayList<Feed>();
  /**
   * Starts true. After each network page it is overwritten from TinListService.hasMore, using the
   * cache key built from the same argument 1 that refreshFeeds passes to its request. Database
   * pages pass the current value on unchanged.
   */
  boolean hasMore = true;
  /**
   * Chooses the policy in refreshFeeds: true means cache then network, false means network only.
   * It starts true, initNotification clears it after refreshing, and handleRequestFailed sets it
   * again. As a result the first load, and the first load after any failure, also read the cache.
   */
  private boolean needRefresh = true;
  /**
   * Taken once per instance from SequenceGenerator and appended to followSourceKey. Two fragments
   * for the same uid therefore listen on different follow source names.
   */
  private int sequenceId = SequenceGenerator.next();

  // Lets the feed click listener reach the private click handler
  static void dispatchFeedClick(NotificationFragment fragment, Feed feed)
  {
    fragment.handleFeedClick(feed);
  }

  private static ObjectInputStream openFeedStream(byte[] data) throws IOException
  {
    // Reads Java-serialized bytes but limits which class descriptors can be resolved. Each
    // rejected descriptor raises InvalidClassException, which is an IOException, so the parse
    // methods catch it and skip only that item.
    return new ObjectInputStream(new ByteArrayInputStream(data))
    {
      @Override
      protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
      {
        String name = desc.getName();
        // lastIndexOf('[') + 1 equals the number of array dimensions. "[[LQUALEBEX.Feed;" gives
        // start 2; position 2 holds 'L' and the name ends with ';', so the element name
        // "QUALEBEX.Feed" is checked. "[I" has 'I' at position 1 and is resolved at once. A plain
        // class name has no '[', gives 0, and skips this block.
        int start = name.lastIndexOf('[') + 1;
        if (start > 0)
        {
          if (!(name.charAt(start) == 'L' && name.endsWith(";")))
            return super.resolveClass(desc);
          name = name.substring(start + 1, name.length() - 1);
        }
        String feedName = Feed.class.getName();
        // The prefix runs up to and including the last dot of Feed's name, here "QUALEBEX.". Any
        // class in that package, in java.lang. or in java.util. resolves normally.
        String feedPackage = feedName.substring(0, feedName.lastIndexOf('.') + 1);
        if (name.startsWith(feedPackage) || name.startsWith("java.lang.") || name.startsWith("java.util."))
          return super.resolveClass(desc);
        // Climbs from Feed through its superclasses until getSuperclass returns null after Object.
        // A superclass of Feed outside the allowed prefixes can therefore still be resolved.
        for (Class<?> c = Feed.class; c != null; c = c.getSuperclass())
        {
          if (c.getName().equals(name))
            return super.resolveClass(desc);
        }
        throw new InvalidClassException(name, "Unexpected class in feed data");
      }

      @Override
      protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException
      {
        // Any dynamic proxy descriptor in the stream is refused outright.
        throw new InvalidClassException("Unexpected proxy class in feed data");
      }
    };
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    Logger.debug(TAG, "oncreate View");
    super.onCreateView(inflater, container, savedInstanceState);
    setNavigateVisible(false);
    // registerService comes first so the source keys exist, and createView must come before
    // bindListeners, which calls setters on this.view and would otherwise hit null.
    registerService();
    createView();
    bindListeners();
    return this.view;
  }

  private void createView()
  {
    this.view = new NotificationView(getActivity());
  }

  private void registerService()
  {
    // Registers the parser under "GetNotification" before any request is sent. A login event
    // re-runs this method, which registers the parser again and, through registerObservers,
    // rebuilds every uid-based key.
    TinListService.getInstance().registerDecoder("GetNotification", new NotificationDataParser());
    registerObservers();
  }

  private void bindListeners()
  {
    this.avatarListener = new AvatarClickListener(this);
    this.followListener = new FollowClickListener(this);
    this.view.setOnRefreshListener(new RefreshListener(this));
    this.view.setOnLoadMoreListener(new LoadMoreListener(this));
    this.feedListener = new FeedClickListener(this);
    this.view.setOnAvatarClickListener(this.avatarListener);
    this.view.setOnFollowClickListener(this.followListener);
    this.view.setOnFeedClickListener(this.feedListener);
  }

  private void registerObservers()
  {
    // Subscribes to what 2 on SelfNameHolder.selfClassName, which onEventMainThread passes to
    // showPushInfo.
    EventCenter.instance.addObserver(this, SelfNameHolder.selfClassName, ThreadMode.MainThread, new int[] { 2 });
    this.myFeedSourceKey = ("NOTIFICATION_MYFEED" + AppContext.getAccount().getUid());
    // Listens for what codes 0 to 3 on the key that refreshFeeds attaches to each request.
    // onEventMainThread maps these codes to: failure, cached first page, network first page and
    // next page.
    EventCenter.instance.addUIObserver(this, new EventSource(this.myFeedSourceKey), 0, 1, 2, 3);
    this.feedSourceKey = ("NOTIFICATION_SOURCE_" + AppContext.getAccount().getUid());
    EventCenter.instance.addObserver(this, this.feedSourceKey, ThreadMode.MainThread, new int[] { -1 });
    EventCenter.instance.addObserver(this, this.feedSourceKey, ThreadMode.MainThread, new int[] { 0 });
    // Includes sequenceId, so this instance only hears its own follow results. What codes -1 and 0
    // are only logged.
    this.followSourceKey = ("FOLLOW_USER_SOURCE_" + AppContext.getAccount().getUid() + "_" + this.sequenceId);
    EventCenter.instance.addObserver(this, this.followSourceKey, ThreadMode.MainThread, new int[] { -1 });
    EventCenter.instance.addObserver(this, this.followSourceKey, ThreadMode.MainThread, new int[] { 0 });
    // what 6 on "login" makes onEventMainThread call registerService again for the new account.
    EventCenter.instance.addObserver(this, "login", ThreadMode.MainThread, new int[] { 6 });
  }

  final void refreshFeeds()
  {
    LogUtil.debug(TAG, "refresh notification - feed list go!");
    this.request = new NotificationRequest(1);
    // needRefresh is read here before initNotification clears it, so the refresh made by the first
    // initNotification call still uses cache-then-network.
    TinListService.getInstance().sendRequest(this.request, this.needRefresh ? TinListService.ERefreshPolicy.EnumGetCacheThenNetwork : TinListService.ERefreshPolicy.EnumGetNetworkOnly, this.myFeedSourceKey);
  }

  @Override
  public void onEventMainThread(Event event)
  {
    // The base class handles the event first; after that each source name is tested in turn.
    super.onEventMainThread(event);
    if (event.source.getName().equals(SelfNameHolder.selfClassName))
    {
      switch (event.what)
      {
      case 2:
        showPushInfo(event);
        break;
      default:
        break;
      }
    }
    if (event.source.getName().equals(this.myFeedSourceKey))
    {
      switch (event.what)
      {
      case 0:
        Logger.debug(TAG, "onEventMainThread GET_REQUEST_FAILED");
        handleRequestFailed(event);
        break;
      case 1:
        Logger.debug(TAG, "onEventMainThread GET_FIRST_PAGE_FROM_DB");
        handleFirstPageFromDb(event);
        break;
      case 2:
        Logger.debug(TAG, "onEventMainThread GET_FIRST_PAGE_FROM_NET");
        // clearBadge runs before the page is handled, so the red dot is reset on every network
        // first page, even one that turns out empty.
        clearBadge();
        handleFirstPageFromNet(event);
        break;
      case 3:
        Logger.debug(TAG, "onEventMainThread GET_NEXT_PAGE_FROM_NET");
        handleNextPageFromNet(event);
        break;
      default:
        break;
      }
    }
    // The follow check and the login check form a single if/else. A login event is handled only
    // when its source name differs from followSourceKey.
    if (event.source.getName().equals(this.followSourceKey))
    {
      switch (event.what)
      {
      case -1:
        Logger.info(TAG, "FollowUser failed!");
        break;
      case 0:
        Logger.info(TAG, "FollowUser succeed!");
        break;
      default:
        break;
      }
    }
    else if ("login".equalsIgnoreCase(event.source.getName()))
    {
      switch (event.what)
      {
      case 6:
        Logger.debug(TAG, "login success, ready to reload activity");
        registerService();
        break;
      default:
        break;
      }
    }
  }

  private void showPushInfo(Event event)
  {
    // Assumes that params of what 2 from selfClassName is a PushInfo. The method only logs its
    // fields.
    PushInfo pushInfo = (PushInfo)event.params;
    Logger.info(NotificationFragment.class.getSimpleName(), "push info NOT null: count:" + pushInfo.badgeCount + ", showDot:" + pushInfo.showRedDot + ", title:" + pushInfo.title + ", content:" + pushInfo.content + ", schemaUrl:" + pushInfo.schemaUrl);
  }

  private void handleFirstPageFromDb(Event event)
  {
    LogUtil.info(TAG, "GetNotification GET_FIRST_PAGE_FROM_DB");
    this.feeds.clear();
    ArrayList<Feed> list = parseCachedFeeds(event);
    LogUtil.info(TAG, "add feed list size:" + list.size());
    // parseCachedFeeds never returns null, so the null check below always passes. The third
    // argument here is false, while the network first page passes true.
    this.view.setFeeds(list, this.hasMore, false);
    if (list != null)
      this.feeds.addAll(list);
    // showBlankState is called with false only when cached items exist. An empty cache leaves the
    // blank state untouched until the network page arrives.
    if (this.feeds.size() > 0)
      this.view.showBlankState(false, 1, "载入中");
  }

  private void handleFirstPageFromNet(Event event)
  {
    LogUtil.info(TAG, "GetNotification GET_FIRST_PAGE_FROM_NET");
    this.feeds.clear();
    ArrayList<Feed> list = parseNetFeeds(event);
    this.hasMore = TinListService.getInstance().hasMore(NotificationRequest.buildCacheKey(1));
    LogUtil.info(TAG, "GET_FIRST_PAGE_FROM_NET add feed list size:" + list.size() + ",hasmore:" + this.hasMore);
    this.view.setFeeds(list, this.hasMore, true);
    // An empty or missing page leaves feeds empty after the clear and shows blank state 1 with the
    // notification_no_content_no_sign text.
    if ((list != null) && (list.size() != 0))
    {
      this.feeds.addAll(list);
      return;
    }
    LogUtil.info(TAG, "no content");
    this.view.showBlankState(true, 1, getResources().getString(NotificationStrings.notification_no_content_no_sign));
  }

  private void handleNextPageFromNet(Event event)
  {
    LogUtil.info(TAG, "GetNotification GET_NEXT_PAGE_FROM_NET");
    ArrayList<Feed> list = parseNetFeeds(event);
    this.hasMore = TinListService.getInstance().hasMore(NotificationRequest.buildCacheKey(1));
    LogUtil.info(TAG, "add feed list size:" + list.size() + ",hasmore:" + this.hasMore);
    // Nothing is cleared here: the page is appended to both the view and feeds, so feeds keeps
    // growing across pages until the next first page.
    this.view.appendFeeds(list, this.hasMore);
    this.feeds.addAll(list);
  }

  private void handleRequestFailed(Event event)
  {
    LogUtil.info(TAG, "GetNotification GET_REQUEST_FAILED");
    this.view.setRefreshComplete(false);
    // Set back to true so that the next initNotification refreshes again, and does so with
    // cache-then-network.
    this.needRefresh = true;
    ProtocolResult result = (ProtocolResult)event.params;
    this.view.setLoadMoreFailed(result.getRetMsg());
    this.request = new NotificationRequest(1);
    // Example: with 5 feeds listed the method only logs, and the list stays visible. With 0 feeds,
    // result code 519 shows blank state 2 with no_network, and any other code shows state 3 with
    // backend_error.
    if ((this.feeds != null) && (this.feeds.size() != 0))
    {
      LogUtil.info(TAG, getResources().getString(NotificationStrings.no_network));
      return;
    }
    if (result.getRetCode() == 519)
    {
      LogUtil.info(TAG, getResources().getString(NotificationStrings.no_network));
      this.view.showBlankState(true, 2, getResources().getString(NotificationStrings.no_network));
      return;
    }
    LogUtil.info(TAG, getResources().getString(NotificationStrings.backend_error));
    this.view.showBlankState(true, 3, getResources().getString(NotificationStrings.backend_error));
  }

  private ArrayList<Feed> parseCachedFeeds(Event event)
  {
    ArrayList dataList = (ArrayList)event.params;
    ArrayList<Feed> parsed = new ArrayList<Feed>();
    if ((dataList != null) && (dataList.size() > 0))
    {
      for (BusinessData data : (ArrayList<BusinessData>)dataList)
      {
        // Only entries whose prime key starts with "KEY_NOTIFICATION_" become feeds. Example: of
        // three entries, one with another key and one with no payload and null bytes, only the
        // third is returned.
        if (data.getPrimeKey().startsWith("KEY_NOTIFICATION_"))
        {
          Feed emptyFeed = new Feed();
          Feed feed;
          // An object already decoded in payload is used as is. Only without one are the stored
          // bytes deserialized.
          if (data.payload != null)
          {
            LogUtil.debug(TAG, "data extra is not null " + data.payload.toString());
            feed = (Feed)data.payload;
          }
          else
          {
            byte[] bytes = data.getBinaryData();
            if (bytes == null)
            {
              LogUtil.debug(TAG, "itemBytes is null ");
              continue;
            }
            try
            {
              Object object = openFeedStream(bytes).readObject();
              // A stream holding something other than a Feed still adds an item, a freshly built
              // empty Feed, whereas a read error skips the entry.
              feed = (object instanceof Feed) ? (Feed)object : emptyFeed;
            }
            catch (IOException e)
            {
              e.printStackTrace();
              continue;
            }
            catch (ClassNotFoundException e)
            {
              e.printStackTrace();
              continue;
            }
          }
          parsed.add(feed);
        }
      }
    }
    return parsed;
  }

  private ArrayList<Feed> parseNetFeeds(Event event)
  {
    ArrayList dataList = (ArrayList)event.params;
    ArrayList<Feed> parsed = new ArrayList<Feed>();
    if ((dataList != null) && (dataList.size() > 0))
    {
      LogUtil.debug(TAG, "dataList Size:" + dataList.size());
      for (BusinessData data : (ArrayList<BusinessData>)dataList)
      {
        if (data.getPrimeKey().startsWith("KEY_NOTIFICATION_"))
        {
          Feed feed = new Feed();
          if (data.payload != null)
          {
            LogUtil.debug(TAG, "data extra is not null " + data.payload.toString());
            feed = (Feed)data.payload;
          }
          else
          {
            LogUtil.debug(TAG, "data extra is null ");
            // Same filter and fallback order as the cached path. Here, though, a decoded object
            // that is not a Feed leaves the default new Feed in place, and that Feed is added.
            byte[] bytes = data.getBinaryData();
            if (bytes == null)
              continue;
            try
            {
              Object object = openFeedStream(bytes).readObject();
              if ((object instanceof Feed))
                feed = (Feed)object;
            }
            catch (IOException e)
            {
              e.printStackTrace();
              continue;
            }
            catch (ClassNotFoundException e)
            {
              e.printStackTrace();
              continue;
            }
          }
          LogUtil.debug(TAG, "feedid:" + feed.cellComm.feedID + "feed type:" + feed.cellComm.feedType);
          parsed.add(feed);
        }
      }
    }
    else
    {
      // An empty or null params list yields an empty list, not null, so callers can call size on
      // the result.
      LogUtil.debug(TAG, "dataList is null or empty");
    }
    return parsed;
  }

  private void clearBadge()
  {
    // Called on every network first page, this sets the badge count to 0 and turns off the dot
    // flag.
    PushInfo pushInfo = NotificationCenter.getInstance().getCurrentRedDot();
    // This edits the PushInfo held by NotificationCenter and then hands it back through
    // postRedDot.
    pushInfo.showRedDot = false;
    pushInfo.badgeCount = 0;
    NotificationCenter.getInstance().postRedDot(pushInfo);
  }

  private void handleFeedClick(Feed feed)
  {
    Logger.debug(TAG, "点击feed! type:" + feed.cellComm.action.type);
    // The report map holds keys 0, 1 and 2 with "1", "13" and the feed type. It is sent on every
    // click before branching, including clicks on types that open nothing.
    Map<Integer, String> reportParams = new HashMap<Integer, String>();
    reportParams.put(0, "1");
    reportParams.put(1, "13");
    reportParams.put(2, String.valueOf(feed.cellComm.feedType));
    ReportPayload payload = new ReportPayload(reportParams);
    AppContext.getStatistic().report(payload);
    // Action types 13, 16 and 17 open the detail screen for the feed's batch. When the first board
    // has boardStatus 3, a fixed toast is shown instead. With no batch, nothing opens.
    if (feed.cellComm.action.type == 13)
    {
      if ((feed.cellBoard != null) && (feed.cellBoard.boardList != null) && (!feed.cellBoard.boardList.isEmpty()) && (feed.cellBoard.boardList.get(0).boardStatus == 3))
      {
        ToastUtil.show(getActivity(), "\u8fd9\u4e2a\u753b\u62a5\u5df2\u7ecf\u6d88\u5931\u54af");
      }
      else if ((feed.cellBatch != null) && (feed.cellBatch.batch != null))
      {
        Bundle bundle = new Bundle();
        // Type 13 passes the batch id and subActionType, plus the owner uid and the first board's
        // templateSetId when present.
        bundle.putString("BATCHID", feed.cellBatch.batch.batchId);
        bundle.putString("subActionType", "13");
        if ((feed.cellOwner != null) && (feed.cellOwner.profile != null))
          bundle.putLong("toUsrId", feed.cellOwner.profile.uid);
        if ((feed.cellBoard != null) && (feed.cellBoard.boardList != null) && (feed.cellBoard.boardList.size() > 0))
          bundle.putInt("TEMPLATESET_ID", feed.cellBoard.boardList.get(0).templateSetId);
        DetailProxyInterface.getInstance().openDetail(getActivity(), bundle);
      }
    }
    else if (feed.cellComm.action.type == 16)
    {
      if ((feed.cellBoard != null) && (feed.cellBoard.boardList != null) && (!feed.cellBoard.boardList.isEmpty()) && (feed.cellBoard.boardList.get(0).boardStatus == 3))
      {
        ToastUtil.show(getActivity(), "\u8fd9\u4e2a\u753b\u62a5\u5df2\u7ecf\u6d88\u5931\u54af");
      }
      else if ((feed.cellBatch != null) && (feed.cellBatch.batch != null))
      {
        Bundle bundle = new Bundle();
        bundle.putString("BATCHID", feed.cellBatch.batch.batchId);
        // Type 16 adds TO_COMMENT, the batch's ADPOS and EXP, the first comment's id and the owner
        // profile as GUEST_PROFILE.
        bundle.putBoolean("TO_COMMENT", true);
        bundle.putInt("ADPOS", feed.cellBatch.batch.adpos);
        bundle.putInt("EXP", feed.cellBatch.batch.exp);
        bundle.putString("subActionType", "13");
        if ((feed.cellComment != null) && (feed.cellComment.commentList != null) && (!feed.cellComment.commentList.isEmpty()))
          bundle.putString("COMMENT_ID", feed.cellComment.commentList.get(0).commentID);
        if ((feed.cellOwner != null) && (feed.cellOwner.profile != null))
        {
          bundle.putLong("toUsrId", feed.cellOwner.profile.uid);
          bundle.putSerializable("GUEST_PROFILE", feed.cellOwner.profile);
        }
        if ((feed.cellBoard != null) && (feed.cellBoard.boardList != null) && (feed.cellBoard.boardList.size() > 0))
          bundle.putInt("TEMPLATESET_ID", feed.cellBoard.boardList.get(0).templateSetId);
        DetailProxyInterface.getInstance().openDetail(getActivity(), bundle);
      }
    }
    else if (feed.cellComm.action.type == 17)
    {
      if ((feed.cellBoard != null) && (feed.cellBoard.boardList != null) && (!feed.cellBoard.boardList.isEmpty()) && (feed.cellBoard.boardList.get(0).boardStatus == 3))
      {
        ToastUtil.show(getActivity(), "\u8fd9\u4e2a\u753b\u62a5\u5df2\u7ecf\u6d88\u5931\u54af");
      }
      else if ((feed.cellBatch != null) && (feed.cellBatch.batch != null))
      {
        Bundle bundle = new Bundle();
        bundle.putString("BATCHID", feed.cellBatch.batch.batchId);
        // Type 17 differs from 16 in using TO_LIKE, and it sends no comment id or profile object.
        bundle.putBoolean("TO_LIKE", true);
        bundle.putInt("ADPOS", feed.cellBatch.batch.adpos);
        bundle.putInt("EXP", feed.cellBatch.batch.exp);
        bundle.putString("subActionType", "13");
        if ((feed.cellOwner != null) && (feed.cellOwner.profile != null))
          bundle.putLong("toUsrId", feed.cellOwner.profile.uid);
        if ((feed.cellBoard != null) && (feed.cellBoard.boardList != null) && (feed.cellBoard.boardList.size() > 0))
          bundle.putInt("TEMPLATESET_ID", feed.cellBoard.boardList.get(0).templateSetId);
        DetailProxyInterface.getInstance().openDetail(getActivity(), bundle);
      }
    }
    else if ((feed.cellComm.action.type == 10) && (feed.cellOwner != null) && (feed.cellOwner.profile != null))
    {
      Bundle bundle = new Bundle();
      bundle.putLong("KEY_PROFILE_OWNER_UID", feed.cellOwner.profile.uid);
      bundle.putString("subActionType", "13");
      bundle.putSerializable("KEY_PROFILE_DATA", feed.cellOwner.profile);
      ProfileProxyInterface.getInstance().openProfileActivity(getActivity(), bundle);
    }
  }

  @Override
  public void onEnterForeground()
  {
  }

  @Override
  public void onLeaveForeground()
  {
    // Leaving the foreground is what triggers initNotification, which decides whether to load the
    // list.
    initNotification();
  }

  private void initNotification()
  {
    Logger.debug(TAG, "initNotification");
    // A logged-out account gets blank state 7 with a login button listener, and no request is
    // sent.
    if (!AppContext.getAccount().isLoggedIn())
    {
      String str = getResources().getString(NotificationStrings.notification_no_content_no_sign);
      this.view.setLoginBtnClickListener(new LoginClickListener(this));
      this.view.showBlankState(true, 7, str);
      return;
    }
    // Refreshes when a refresh is pending or TinAppConfig reports a message red dot. Otherwise the
    // current list is kept.
    if ((this.needRefresh) || (TinAppConfig.isMessageRedDot()))
    {
      Logger.debug(TAG, "TinAppConfig.getMessageRedDot():" + TinAppConfig.isMessageRedDot());
      refreshFeeds();
      this.needRefresh = false;
      return;
    }
    Logger.debug(TAG, "notification not refresh");
  }

  @Override
  public void onTabSelected()
  {
    Logger.debug(TAG, "notification onReclick");
    // The view is null-checked because this can run before onCreateView. refreshFeeds then runs
    // every time and leaves needRefresh unchanged.
    if (this.view != null)
      this.view.scrollToTop();
    refreshFeeds();
  }
}
