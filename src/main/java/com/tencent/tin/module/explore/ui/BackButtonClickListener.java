/*
 * Sends the back-button click on its view to the owning TagTalentListFragment's finishFromBack,
 * ignoring the view argument.
 */
package com.tencent.tin.module.explore.ui;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {
    final TagTalentListFragment fragment;

    BackButtonClickListener(TagTalentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.finishFromBack();
    }
}
