package com.tencent.tin.search;

import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.staticstic.event.ReportPayload;

import java.util.HashMap;

class HistoryClickListener2
  implements HistoryClickListener
{
  final SearchFragment owner;
  
  HistoryClickListener2(SearchFragment fragment)
  {
	owner = fragment;
  }
  
  @Override
  public void onItemClick(View paramView, int paramInt)
  {
	owner.onTabSelected();
    String str = "";
    // Any other view leaves the text empty, which both loadFragmentClass and saveSearchHistory
    // ignore.
    if ((paramView instanceof SearchHistoryItemView)) {
      str = ((SearchHistoryItemView)paramView).gethistory();
    }
    // The tapped entry is put in the box and read back, so searchText matches what the box shows.
    owner.searchView.setSearchText(str);
    owner.searchText = owner.searchView.getSearchText();
    owner.loadFragmentClass(owner.searchText);
    owner.saveSearchHistory(owner.searchText);
    HashMap<Integer, String> localHashMap = new HashMap();
    localHashMap.put(Integer.valueOf(0), "66");
    ReportPayload localReportPayload = new ReportPayload(localHashMap);
    AppContext.getStatistic().report(localReportPayload);
  }
}
