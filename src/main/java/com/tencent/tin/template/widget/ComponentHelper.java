package com.tencent.tin.template.widget;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Selection action mode of the LBS edit field: no copy/paste menu is offered.
 */
class ComponentHelper implements ActionMode.Callback {
    final LbsLayout layout;

    ComponentHelper(LbsLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
