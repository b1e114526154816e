/*
 * Callback for a tap on a search-history row, given the row view and its position.
 */
package com.tencent.tin.search;

import android.view.View;

public interface HistoryClickListener {
    void onItemClick(View view, int i);
}
