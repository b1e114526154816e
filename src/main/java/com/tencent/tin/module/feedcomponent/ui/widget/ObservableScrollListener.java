/*
 * Relays list scroll callbacks to the ObservableListView's optional scrollListener. After that it
 * calls handleScroll on every onScroll, so the list's own scroll tracking runs whether or not a
 * client listener is set.
 */
package com.tencent.tin.module.feedcomponent.ui.widget;

import android.widget.AbsListView;

class ObservableScrollListener implements AbsListView.OnScrollListener {

	final ObservableListView listView;

	ObservableScrollListener(ObservableListView listView) {
		this.listView = listView;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (listView.scrollListener != null)
			listView.scrollListener.onScrollStateChanged(view, scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, final int visibleItemCount,
			final int totalItemCount) {
		if (listView.scrollListener != null)
			listView.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

		listView.handleScroll();
	}

}
