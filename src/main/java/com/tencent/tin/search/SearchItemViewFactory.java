/*
 * Static factories that build a new search result row view or a new search history row view for a
 * context.
 */
package com.tencent.tin.search;

import android.content.Context;

public class SearchItemViewFactory {

	public static SearchItemView createSearchItemView(Context context) {
		return new SearchItemView(context);
	}

	public static SearchHistoryItemView createSearchHistoryItemView(
			Context context) {
		return new SearchHistoryItemView(context);
	}
}
