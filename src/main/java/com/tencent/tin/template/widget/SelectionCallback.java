/*
 * Action mode callback that refuses every selection action mode, so text fields using it offer no
 * copy, cut or paste bar.
 */
package com.tencent.tin.template.widget;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * Selection action mode of the editor's text fields and the LBS edit field: no copy/paste menu is offered.
 */
class SelectionCallback implements ActionMode.Callback {
    final View layout;

    SelectionCallback(View layout) {
        this.layout = layout;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning false here aborts the action mode before it appears, so the prepare and item
        // callbacks below are never reached.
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
