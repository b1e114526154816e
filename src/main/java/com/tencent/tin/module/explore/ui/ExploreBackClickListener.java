/*
 * Passes any click on the attached view to the ExploreClassifyFragment's finishFromBack, so it
 * acts as a back button.
 */
package com.tencent.tin.module.explore.ui;

import android.view.View;

class ExploreBackClickListener implements View.OnClickListener {
    final ExploreClassifyFragment fragment;

    ExploreBackClickListener(ExploreClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finishFromBack();
    }
}
