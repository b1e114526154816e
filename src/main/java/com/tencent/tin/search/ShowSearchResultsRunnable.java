/*
 * Redraws the search results from the fragment's current profiles and hasMore; it is posted to the
 * UI thread after a follow change.
 */
package com.tencent.tin.search;

class ShowSearchResultsRunnable
  implements Runnable
{
  final SearchFragment owner;
  
  ShowSearchResultsRunnable(SearchFragment fragment)
  {
	owner = fragment;
  }
  
  @Override
  public void run()
  {
	owner.searchView.showResults(owner.profiles, owner.hasMore);
  }
}
