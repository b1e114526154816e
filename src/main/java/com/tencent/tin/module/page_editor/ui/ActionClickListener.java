/*
 * Routes a click on its view to the draft box fragment's finishFromBack, whichever view was
 * clicked.
 */
package com.tencent.tin.module.page_editor.ui;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final DraftBoxFragment fragment;

    ActionClickListener(DraftBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.finishFromBack();
    }
}
