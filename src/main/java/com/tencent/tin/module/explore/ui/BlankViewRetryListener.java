/*
 * Retries the talent list's network load when the blank view's button is clicked, unless the
 * fragment reports a refresh in progress.
 */
package com.tencent.tin.module.explore.ui;

import android.view.View;

class BlankViewRetryListener implements View.OnClickListener {
    final TagTalentListFragment fragment;

    BlankViewRetryListener(TagTalentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // This guard keeps a second request from being sent while one is still being refreshed.
        if(!fragment.refreshing) {
            fragment.applyNavigationMode();
        }
    }
}
