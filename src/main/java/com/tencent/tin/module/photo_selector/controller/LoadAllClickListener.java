/*
 * Handles a tap on the load-all footer: resets the fragment's loadAllState to
 * NAV_STATE_NOT_AVAILABLE, starts a new load with that state and hides the tapped footer.
 */
package com.tencent.tin.module.photo_selector.controller;

import android.view.View;

class LoadAllClickListener implements View.OnClickListener {

    final LocalClusterPhotoListFragment fragment;

    LoadAllClickListener(LocalClusterPhotoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadAllState = 0;
        fragment.loadGeoFor(0);
        v.setVisibility(View.GONE);
    }
}
