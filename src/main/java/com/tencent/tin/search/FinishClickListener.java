/*
 * Click handler that finishes the activity hosting the SearchView. The view's context must be an
 * Activity, or the cast throws.
 */
package com.tencent.tin.search;

import android.app.Activity;
import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final SearchView searchView;

    FinishClickListener(SearchView sv) {
        super();
        this.searchView = sv;
    }

    @Override
    public void onClick(View v) {
        ((Activity) this.searchView.getContext()).finish();
    }
}
