/*
 * Click handler that empties the owning SearchView's search text. It keeps that view for its whole
 * life.
 */
package com.tencent.tin.search;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final SearchView searchView;

    ClearTextClickListener(SearchView sv) {
        super();
        this.searchView = sv;
    }

    @Override
    public void onClick(View v) {
        this.searchView.setSearchText("");
    }
}
