/*
 * BoardScrollListener calls this when the grid comes to rest with its last item visible.
 */
package com.tencent.tin.module.module_publish.callback;

/**
 * Asked for the next page of a list.
 */
public interface LoadMoreCallback {
  void onLoadMore();
}
