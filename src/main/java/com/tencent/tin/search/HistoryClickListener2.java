/*
 * Runs a search for a tapped history entry. It hides the keyboard, puts the entry into the search
 * box, sends the query, moves it to the top of history and reports a statistic event with key 0
 * set to "66".
 */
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
  public void onItemClick(View view, int position)
  {
	owner.onTabSelected();
    // If the row is not a SearchHistoryItemView, the search box is set to an empty string.
    String str = "";
    if ((view instanceof SearchHistoryItemView)) {
      str = ((SearchHistoryItemView)view).gethistory();
    }
    owner.searchView.setSearchText(str);
    owner.searchText = owner.searchView.getSearchText();
    owner.loadFragmentClass(owner.searchText);
    owner.saveSearchHistory(owner.searchText);
    HashMap<Integer, String> map = new HashMap();
    map.put(Integer.valueOf(0), "66");
    ReportPayload payload = new ReportPayload(map);
    AppContext.getStatistic().report(payload);
  }
}
