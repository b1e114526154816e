/*
 * Turns a pull-to-refresh gesture into a network reload of the fragment's list.
 */
package com.tencent.tin.module.mark.ui;

import com.tencent.component.widget.OnRefreshListener;
import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.HeaderGridView;

class RefreshListener implements OnRefreshListener<HeaderGridView> {
 final MarkListFragment fragment;

 RefreshListener(MarkListFragment fragment) {
  this.fragment = fragment;
 }

 @Override
 public void onRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
  // Ignores pulls while a refresh is pending. The fragment clears the flag on the next event for
  // its key, failures included.
  if (!fragment.refreshing) {
   fragment.refreshing = true;
   fragment.refreshList();
  }
 }

 @Override
 public void onRefreshComplete(PullToRefreshBase<HeaderGridView> refreshView) {

 }
}
