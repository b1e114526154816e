/*
 * Reload action for the list's blank-view button: it asks the fragment for a network-only first
 * page, and does nothing while isLoading is set.
 */
package com.tencent.tin.module.explore.ui;

import android.view.View;

class ExploreBlankClickListener implements View.OnClickListener {
    final ExploreFragment owner;

    ExploreBlankClickListener(ExploreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!owner.isLoading) {
            owner.applyTitle();
        }
    }
}
