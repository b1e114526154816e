/*
 * Pull-to-refresh resends searchText through onEnterForeground, which, unlike loadFragmentClass,
 * does not skip blank text. On completion the view's refresh is marked successful.
 */
package com.tencent.tin.search;

import android.widget.ListView;

import com.tencent.component.widget.OnRefreshListener;
import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.tin.common.util.log.Logger;

class RefreshListener
implements OnRefreshListener<ListView>
{
final SearchFragment owner;

RefreshListener(SearchFragment fragment)
{
this.owner = fragment;
}

@Override
public void onRefresh(PullToRefreshBase<ListView> refreshView)
{
Logger.i(SearchFragment.TAG, "onRefresh, mode: " + refreshView.getCurrentMode());
owner.onEnterForeground();
}

@Override
public void onRefreshComplete(PullToRefreshBase<ListView> refreshView)
{
owner.searchView.setRefreshComplete(true);
}
}
