/*
 * Starts loading the next page when the grid asks for more, guarded by the fragment's paging
 * flags.
 */
package com.tencent.tin.module.mark.ui;

import com.tencent.tin.widget.LoadMoreCallback;
import com.tencent.tin.widget.TinPullToRefreshGridView;

class LoadMoreListener implements LoadMoreCallback {
 final MarkListFragment fragment;

 LoadMoreListener(MarkListFragment fragment) {
  this.fragment = fragment;
 }

 @Override
 public boolean onLoadMore(TinPullToRefreshGridView source,
                           TinPullToRefreshGridView.EventSource reason) {
  boolean canDoLoadMore = false;
  // Allows one next-page load at a time, and none once the last response reported no more pages.
  // The fragment clears loadingMore when the next-page or failure event arrives. Returns true only
  // when a load was started.
  if (fragment.hasMore && !fragment.loadingMore) {
   fragment.loadingMore = true;
   fragment.loadNextPage(fragment.userId);
   canDoLoadMore = true;
  }
  return canDoLoadMore;
 }

 @Override
 public void onLoadMoreComplete(TinPullToRefreshGridView source) {

 }
}
