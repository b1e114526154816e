/*
 * Reloads the explore fragment when its retry view is clicked. The click is ignored if a refresh
 * is already running.
 */
package com.tencent.tin.module.explore.ui;

import android.view.View;

class ExploreRetryClickListener implements View.OnClickListener {
    final ExploreClassifyFragment fragment;

    ExploreRetryClickListener(ExploreClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.refreshing) {
            return;
        }
        fragment.applyNavigationMode();
    }
}
