/*
 * Callback for a long press on a search-history row, given the row view and position.
 */
package com.tencent.tin.search;

import android.view.View;

public interface HistoryLongClickListener {
    void onItemLongClick(View view, int i);
}
