/*
 * Callback for a tap on a search-result row or its follow button, given the row view and position.
 */
package com.tencent.tin.search;

import android.view.View;

public interface ProfileClickListener {
    void onItemClick(View view, int i);
}
