/*
 * Handles the keyboard's search action. It reads the box text, sends the search, saves the text to
 * history and reports a statistic event with key 0 set to "65".
 */
package com.tencent.tin.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.staticstic.event.ReportPayload;

import java.util.HashMap;

class SearchEditorActionListener
  implements TextView.OnEditorActionListener
{
  final SearchFragment owner;
  
  SearchEditorActionListener(SearchFragment fragment)
  {
	owner = fragment;
  }
  
  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
  {
	// The keyboard is hidden for every editor action. Only IME_ACTION_SEARCH is consumed.
	boolean handled = true;
    owner.onTabSelected();
    if (actionId == EditorInfo.IME_ACTION_SEARCH)
    {
    	// searchText is refreshed first because both the request and the history entry use it.
    	// Blank text sends nothing and saves nothing, since both callees trim it and skip it.
    	owner.searchText = owner.searchView.getSearchText();
    	owner.loadFragmentClass(owner.searchText);
    	owner.saveSearchHistory(owner.searchText);
      HashMap<Integer, String> map = new HashMap();
      map.put(Integer.valueOf(0), "65");
      ReportPayload payload = new ReportPayload(map);
      AppContext.getStatistic().report(payload);
    }
    else
    {
      handled = false;
    }
    return handled;
  }
}
