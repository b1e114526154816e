/*
 * Drives the user search screen. It builds SearchView, wires the listener classes to it, sends
 * nickname searches through TinListService and keeps a per-account search history in
 * SharedPreferences. Queries go out on text changes, the keyboard search action, history taps,
 * pull-to-refresh and load-more. Results come back as EventCenter events on searchEventSource and
 * are parsed into Profile lists. The profiles field mirrors the rows shown, so the click listeners
 * can index it by row position. Follow changes arrive on a background thread, update the matching
 * profile and repost the results to the UI thread.
 */
package com.tencent.tin.search;

import QUALEBEX.Profile;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.LongClickIds;
import com.tencent.tin.common.ViewIds;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.proxy.fakefeed.FollowUserObject;
import com.tencent.tin.search.service.SearchRequest;
import com.tencent.tin.search.service.SearchResponseDecoder;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.service.TinListService;
import com.tencent.tin.service.a.SequenceGenerator;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.tin.widget.blankView.BlankView;
import com.tencent.wns.util.ProtocolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class SearchFragment
    extends TinRedirectFragment
    implements SearchTextListener
{
  static final String TAG = SearchFragment.class.getSimpleName();
  private boolean initialized = true;
  /**
   * Stays true until a network page reports otherwise; LoadMoreListener asks for more only while
   * it is true.
   */
  boolean hasMore = true;
  /**
   * The rows currently shown, in display order; null until the first result page arrives.
   */
  ArrayList<Profile> profiles;
  private boolean loadingMore = false;
  private boolean requestInFlight = false;
  EditText searchBox;
  /**
   * The last request sent. Load-more reuses it, so it must be set before the list asks for more.
   */
  SearchRequest searchRequest;
  /**
   * Event source name built from the account id; result events on it are routed in
   * onEventMainThread.
   */
  String searchEventSource;
  /**
   * Follow source name, which also carries this instance's sourceId; FollowClickListener passes it
   * to openProfile.
   */
  String followEventSource;
  String searchText = "";
  SearchView searchView;
  /**
   * The signed-in account's uid, read once in onCreateView.
   */
  long ownerUid;
  private int sourceId = SequenceGenerator.next();
  private final Object lock = new Object();
  private HistoryClickListener historyClickListener;
  AlertDialog historyDialog;
  AlertDialog.Builder historyMenuDialog;
  private HistoryLongClickListener historyLongClickListener;
  /**
   * The history entry chosen by the last long press, later consumed by
   * DeleteHistoryDialogListener.
   */
  String selectedHistory;
  private ProfileClickListener avatarListener;
  private ProfileClickListener followListener;
  
  /**
   * Setup order matters. searchView must exist before history and listeners are attached, and the
   * decoder and event observers are registered before any request can go out. At the end, zero
   * stored history entries hides everything; otherwise the history list is shown.
   */
  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
	searchView = new SearchView(getActivity());
	ownerUid = AppContext.getAccount().getUid();
	registerSearchDecoder();
	isContentRoot();
    // Loads the stored history into the view; it is called again below, where its returned count
    // decides what to show.
    unregisterCallbacks();
    performFinish2();
    setFullscreen(false);
    searchBox = ((EditText)searchView.findViewById(ViewIds.searchbartext));
    searchBox.addTextChangedListener(new SearchTextWatcher(this));
    searchBox.setOnEditorActionListener(new SearchEditorActionListener(this));
    if (unregisterCallbacks() == 0) {
      searchView.hideAll();
    } else {
      searchView.showHistory();
    }
    return searchView;
  }
  
  /**
   * Called on text changes. An empty box shows the history again, or hides everything when there
   * are no entries. Each call with non-blank text sends a new network search.
   */
  @Override
  public void onQueryChanged(CharSequence query)
  {
	searchText = searchView.getSearchText();
    if (searchText.isEmpty())
    {
      searchView.hideDeleteIcon();
      int i = unregisterCallbacks();
      searchView.showHistory();
      if (i == 0) {
        searchView.hideAll();
      }
    }
    else
    {
      searchView.showDeleteIcon();
    }
    Logger.d(TAG, "afterTextChanged:" + searchText);
    loadFragmentClass(searchText);
  }
  
  /**
   * Hides the soft keyboard for the search box before a search or history action.
   */
  final void onTabSelected()
  {
    ((InputMethodManager)AppContext.getApplication().getSystemService("input_method")).hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
  }
  
  private void registerSearchDecoder()
  {
    TinListService.getInstance().registerDecoder("NickNameSearch", new SearchResponseDecoder());
  }
  
  /**
   * Reads the stored history, puts it into the view and returns its size; 0 means there is no
   * history.
   */
  final int unregisterCallbacks()
  {
	LinkedList<String> history = onLeaveForeground();
    searchView.setHistoryDatas(history);
    return history.size();
  }
  
  /**
   * Registers this fragment with EventCenter: as a UI observer of search events 0 to 3, and as a
   * main-thread observer of -1 and 0 on both the search and follow sources. Both source names are
   * set here, before any request or follow call uses them.
   */
  private void isContentRoot()
  {
	searchEventSource = ("SEARCH_SOURCE_" + AppContext.getAccount().getAccountId());
    EventCenter.instance.addUIObserver(this, 
    		
    		
    
      new EventSource(searchEventSource), new int[] { 0, 1, 2, 3 });
    EventCenter.instance.addObserver(this, searchEventSource, ThreadMode.MainThread, new int[] { -1 });
    EventCenter.instance.addObserver(this, searchEventSource, ThreadMode.MainThread, new int[] { 0 });
    followEventSource = ("FOLLOW_USER_FROM_SEARCH_SOURCE_" + AppContext.getAccount().getAccountId() + "_" + sourceId);
    EventCenter.instance.addObserver(this, followEventSource, ThreadMode.MainThread, new int[] { -1 });
    EventCenter.instance.addObserver(this, followEventSource, ThreadMode.MainThread, new int[] { 0 });
  }
  
  /**
   * Creates each listener with this fragment as owner and attaches it to searchView. The history
   * menu items come from the long-click string array; index 0 triggers removal in
   * DeleteHistoryDialogListener.
   */
  private void performFinish2()
  {
    this.avatarListener = new AvatarClickListener(this);
    
    this.followListener = new FollowClickListener(this);
    
    this.searchView.setOnLoadMoreListener(new LoadMoreListener(this));
    
    this.searchView.setOnRefreshListener(new RefreshListener(this));
    
    this.historyClickListener = new HistoryClickListener2(this);
    
    this.historyMenuDialog = new AlertDialog.Builder(getActivity());
    String[] menuItems = getResources().getStringArray(LongClickIds.tin_common_search_history_item_longclick);
    this.historyMenuDialog.setItems(menuItems, new DeleteHistoryDialogListener(this));
    this.historyLongClickListener = new HistoryLongClickListener2(this);
    
    searchView.setOnAvatarClickListener(avatarListener);
    searchView.setOnFollowClickListener(followListener);
    searchView.setOnHistoryClickListner(historyClickListener);
    searchView.setOnHistoryLongClickListener(historyLongClickListener);
    searchView.setClearButtonClickListener(new ClearHistoryDialogListener(this));
  }
  
  /**
   * Sends a network-only search for keyword unless it is blank after trimming; for example, "  "
   * is only logged. The new request replaces searchRequest, so later load-more pages follow the
   * newest query.
   */
  void loadFragmentClass(String keyword)
  {
	if (keyword.trim().isEmpty())
    {
      Logger.d(TAG, "search text empty");
    }
    else
    {
      searchRequest = new SearchRequest(keyword);
      Logger.d(TAG, "now send search text:" + keyword);
      TinListService.getInstance().sendRequest(searchRequest, TinListService.ERefreshPolicy.EnumGetNetworkOnly, searchEventSource);
    }
  }
  
  /**
   * Resends searchText as a network-only request without a blank check, and replaces
   * searchRequest.
   */
  final void onEnterForeground()
  {
    searchRequest = new SearchRequest(searchText);
    TinListService.getInstance().sendRequest(searchRequest, TinListService.ERefreshPolicy.EnumGetNetworkOnly, searchEventSource);
  }
  
  /**
   * Routes result events by source name and what: 1 is the first page from the database, 2 the
   * first page from the network, 0 a failure and 3 a further network page. Events on the follow
   * source are only logged.
   */
  @Override
  public void onEventMainThread(Event event)
  {
	super.onEventMainThread(event);
    if (event.source.getName().equals(searchEventSource)) {
      switch (event.what)
      {
      case 1: 
    	  Logger.d(TAG, "onEventMainThread GET_FIRST_PAGE_FROM_DB");
    	  requestInFlight = false;
          onFirstPageFromDb(event);
          break;
      case 2: 
    	  Logger.d(TAG, "onEventMainThread GET_FIRST_PAGE_FROM_NET");
    	  requestInFlight = true;
          onFirstPageFromNet(event);
          break;
      case 0:
          Logger.d(TAG, "onEventMainThread GET_REQUEST_FAILED");
          requestInFlight = true;
          onRequestFailed(event);
          break;
      case 3: 
          Logger.d(TAG, "onEventMainThread GET_NEXT_PAGE_FROM_NET");
          requestInFlight = true;
          onNextPageFromNet(event);
          break;
      }
    }
    if (event.source.getName().equals(followEventSource)) {
      switch (event.what)
      {
      case -1: 
        Logger.i(TAG, "FollowUser failed!");
        break;
      case 0: 
        Logger.i(TAG, "FollowUser succeed!");
      }
    }
  }
  
  @Override
  public void onEventBackgroundThread(Event event)
  {
	super.onEventBackgroundThread(event);
	Logger.i(TAG, "onEventBackgroundThread, source: " + event.source.getName() + ", what:" + event.what);
	// Only follow or unfollow events with what 1 update profiles; all others are just logged.
	if (("COMMON_FOLLOW_USER".equals(event.source.getName())) || ("COMMON_UNFOLLOW_USER".equals(event.source.getName()))) {
      switch (event.what)
      {
      case 1: 
        Logger.d(TAG, "follow or unfollow user");
        onFollowUserChanged(event);
        break;
      }
    }
  }
  
  /**
   * Shows a cached first page. It passes true to the view as hasMore but leaves the hasMore field
   * unchanged, and replaces profiles with the same parsed list so row positions match.
   */
  private void onFirstPageFromDb(Event event)
  {
	Logger.i(TAG, "GET_FIRST_PAGE_FROM_DB");
    ArrayList list = parseDbProfiles(event);
    Logger.i(TAG, "add user list size:" + list.size());
    searchView.showResults(list, true);
    if (profiles == null) {
      profiles = new ArrayList();
    } else {
      profiles.clear();
    }
    if (list != null) {
      profiles.addAll(list);
    }
  }
  
  /**
   * Replaces the results with a network page and recomputes hasMore from TinListService, using the
   * cache key of the current searchText.
   */
  private void onFirstPageFromNet(Event event)
  {
	Logger.i(TAG, "GET_FIRST_PAGE_FROM_NET");
	ArrayList list = parseNetProfiles(event);
    hasMore = TinListService.getInstance().hasMore(SearchRequest.buildCacheKey(searchText));
    Logger.i(TAG, "add user list size:" + list.size() + ",hasmore:" + hasMore);
    searchView.showResults(list, hasMore);
    if (profiles == null) {
      profiles = new ArrayList();
    } else {
      profiles.clear();
    }
    if (list != null) {
      profiles.addAll(list);
    }
    loadingMore = false;
  }
  
  /**
   * Appends a further page to both the view and profiles, which keeps list indexes aligned with
   * the row positions.
   */
  private void onNextPageFromNet(Event event)
  {
	Logger.i(TAG, "GET_NEXT_PAGE_FROM_NET");
	ArrayList list = parseNetProfiles(event);
    hasMore = TinListService.getInstance().hasMore(SearchRequest.buildCacheKey(searchText));
    Logger.i(TAG, "add user list size:" + list.size() + ",hasmore:" + hasMore);
    searchView.appendResults(list, hasMore);
    if (profiles == null) {
      profiles = new ArrayList();
    }
    if (list != null) {
      profiles.addAll(list);
    }
    loadingMore = false;
  }
  
  /**
   * Marks the refresh as failed and shows an error tip; this event's params must be a
   * ProtocolResult.
   */
  private void onRequestFailed(Event event)
  {
	LogUtil.i(TAG, "GET_REQUEST_FAILED");
    searchView.setRefreshComplete(false);
    ProtocolResult result = (ProtocolResult)event.params;
    searchView.setLoadMoreFailed(BlankView.getErrorTip(result));
  }
  
  /**
   * Keeps only items whose prime key starts with "KEY_SEARCH_". It uses an already decoded Profile
   * payload when there is one and otherwise decodes the binary data. Null or empty params give an
   * empty list, never null.
   */
  private ArrayList<Profile> parseDbProfiles(Event event)
  {
	ArrayList items = (ArrayList)event.params;
    ArrayList list = new ArrayList();
    Object data;
    if ((items != null) && (items.size() > 0))
    {
      Iterator iterator = items.iterator();
      while (iterator.hasNext())
      {
        data = (BusinessData)iterator.next();
        if (((BusinessData)data).getPrimeKey().startsWith("KEY_SEARCH_")) {
          Profile profile;
          if ((((BusinessData)data).payload != null) && ((((BusinessData)data).payload instanceof Profile)))
          {
        	  profile = (Profile)((BusinessData)data).payload;
          }
          else
          {
            profile = ProtocolUtil.decode(Profile.class, ((BusinessData)data).getBinaryData());
          }
          list.add(profile);
        }
      }
    }
    return list;
  }
  
  /**
   * Same filtering and decoding as parseDbProfiles, applied to network pages.
   */
  private ArrayList<Profile> parseNetProfiles(Event event)
  {
	ArrayList items = (ArrayList)event.params;
    ArrayList list = new ArrayList();
    Object data;
    if ((items != null) && (items.size() > 0))
    {
      Iterator iterator = items.iterator();
      while (iterator.hasNext())
      {
        data = (BusinessData)iterator.next();
        if (((BusinessData)data).getPrimeKey().startsWith("KEY_SEARCH_")) {
          Profile profile;
          if ((((BusinessData)data).payload != null) && ((((BusinessData)data).payload instanceof Profile)))
          {
        	  profile = (Profile)((BusinessData)data).payload;
          }
          else
          {
            profile = ProtocolUtil.decode(Profile.class, ((BusinessData)data).getBinaryData());
          }
          list.add(profile);
        }
      }
    }
    return list;
  }
  
  /**
   * Finds the first shown profile with the changed uid and copies in its fan count and follow
   * flag. It then posts ShowSearchResultsRunnable so the redraw runs on the UI thread. Before any
   * results exist it does nothing.
   */
  private void onFollowUserChanged(Event event)
  {
	FollowUserObject followUser = (FollowUserObject)event.params;
    ArrayList<Profile> currentProfiles = profiles;
    if (currentProfiles == null) {
      return;
    }
    Iterator iterator = currentProfiles.iterator();
    while (iterator.hasNext())
    {
      Profile profile = (Profile)iterator.next();
      if (profile.uid == followUser.mUid)
      {
        profile.fansNum = followUser.mFansNum;
        profile.hasFollowed = followUser.mHasFollow;
        postOnUiThread(new ShowSearchResultsRunnable(this));
        break;
      }
    }
  }
  
  // Reads the stored search history entries of the current account.
  private LinkedList<String> onLeaveForeground()
  {
	LinkedList<String> history = new LinkedList<>();
    // The store is named by the account uid plus "SEARCH_HISTORY". The count is kept under
    // SEARCH_HISTORY_USER and entries under SEARCH_HISTORY_USER_0 onward.
    SharedPreferences preferences = AppContext.getPreferences().getSharedPreferences(String.valueOf(AppContext.getAccount().getUid()) + "SEARCH_HISTORY", "SEARCH_HISTORY");
    // With no stored count, 10 slots are read. A missing slot reads as empty and is skipped, so a
    // cleared store yields an empty list. Slots at or past the stored count are never read.
    int k = preferences.getInt("SEARCH_HISTORY_USER", 10);
    for (int i = 0; i < k; i++) {
      try
      {
        String str = preferences.getString("SEARCH_HISTORY_USER_" + i, "");
        Logger.d(TAG, "search history user:" + str + ".num:" + k + ".i:" + i);
        if (!str.isEmpty()) {
          history.add(str);
        }
      }
      catch (Exception e)
      {
        Logger.e(TAG, "search history get error num:" + k + "." + e.toString());
        e.printStackTrace();
      }
    }
    return history;
  }
  
  /**
   * Moves keyword to the front of the history, which holds at most 10 entries. Example: with [a,
   * b, c], saving " b " gives [b, a, c]; with ten entries and a new keyword, the last entry is
   * dropped first. A blank keyword changes nothing and reports nothing.
   */
  void saveSearchHistory(String keyword)
  {
	LinkedList<String> history = onLeaveForeground();
    keyword = keyword.trim();
    if (!keyword.isEmpty())
    {
      Iterator<String> searchHistoryItr = history.iterator();
      while (searchHistoryItr.hasNext()) {
        // Compares trimmed text, so an entry differing only in surrounding spaces counts as the
        // same keyword.
        if (searchHistoryItr.next().trim().equals(keyword)) {
          searchHistoryItr.remove();
        }
      }
      if (history.size() >= 10) {
        history.removeLast();
      }
      history.addFirst(keyword);
      SharedPreferences preferences = AppContext.getPreferences().getSharedPreferences(String.valueOf(AppContext.getAccount().getUid()) + "SEARCH_HISTORY", "SEARCH_HISTORY");
      SharedPreferences.Editor editor = preferences.edit();
      int k = preferences.getInt("SEARCH_HISTORY_USER", 10);
      int j = history.size();
      Logger.d(TAG, "get num:" + k + ". new num:" + j);
      // The count is rewritten so reads stop at the new size; old slots past it stay stored but
      // are never read.
      editor.putInt("SEARCH_HISTORY_USER", j);
      int i = 0;
      searchHistoryItr = history.iterator();
      while (searchHistoryItr.hasNext())
      {
        String str = searchHistoryItr.next();
        keyword = "SEARCH_HISTORY_USER_" + i;
        if (!str.isEmpty()) {
          editor.putString(keyword, str);
        }
        i++;
      }
      // commit writes synchronously, so the next read sees the new order.
      editor.commit();
      HashMap<Integer, String> map = new HashMap();
      // Reports a statistic event with key 0 set to "526".
      map.put(Integer.valueOf(0), "526");
      ReportPayload payload = new ReportPayload(map);
      AppContext.getStatistic().report(payload);
    }
  }
  
  /**
   * Removes every entry exactly equal to searchText, without trimming, then rewrites the count and
   * slots as saveSearchHistory does. Example: removing a from [b, a, c] gives count 2, with b in
   * slot 0 and c in slot 1. Slot 2 still holds c but lies past the count.
   */
  void removeSearchHistory(String searchText)
  {
	LinkedList<String> history = onLeaveForeground();
    Iterator<String> searchHistoryItr = history.iterator();
    while (searchHistoryItr.hasNext()) {
      if (searchHistoryItr.next().equals(searchText)) {
    	  searchHistoryItr.remove();
      }
    }
    SharedPreferences preferences = AppContext.getPreferences().getSharedPreferences(String.valueOf(AppContext.getAccount().getUid()) + "SEARCH_HISTORY", "SEARCH_HISTORY");
    SharedPreferences.Editor editor = preferences.edit();
    int k = preferences.getInt("SEARCH_HISTORY_USER", 10);
    int j = history.size();
    Logger.d(TAG, "get num:" + k + ". new num:" + j);
    editor.putInt("SEARCH_HISTORY_USER", j);
    int i = 0;
    searchHistoryItr = history.iterator();
    while (searchHistoryItr.hasNext())
    {
      searchText = searchHistoryItr.next();
      String str = "SEARCH_HISTORY_USER_" + i;
      if (!searchText.isEmpty()) {
        editor.putString(str, searchText);
      }
      i++;
    }
    editor.commit();
    HashMap<Integer, String> map = new HashMap<>();
    map.put(Integer.valueOf(0), "527");
    ReportPayload payload = new ReportPayload(map);
    AppContext.getStatistic().report(payload);
  }
  
  /**
   * Clears the whole history store and hides the history view. The cleared store reads back as
   * empty because every slot falls back to an empty string. It reports the same statistic value,
   * "527", as a single removal.
   */
  final void applyNavigateVisible()
  {
	SharedPreferences.Editor editor = AppContext.getPreferences()
		.getSharedPreferences(String.valueOf(AppContext.getAccount().getUid()) + "SEARCH_HISTORY", "SEARCH_HISTORY").edit();
	editor.clear();
	editor.commit();
	searchView.hideAll();
	HashMap<Integer, String> map = new HashMap<>();
	map.put(Integer.valueOf(0), "527");
	ReportPayload payload = new ReportPayload(map);
	AppContext.getStatistic().report(payload);
  }
}
