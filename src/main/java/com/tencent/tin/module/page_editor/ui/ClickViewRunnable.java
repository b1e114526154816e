/*
 * Runnable that performs a click on the given view when it runs, so the click can be posted to run
 * later.
 */
package com.tencent.tin.module.page_editor.ui;

import android.view.View;

class ClickViewRunnable implements Runnable {
    final PageEditorFragment2 owner;
    final View view;

    ClickViewRunnable(PageEditorFragment2 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    public void run() {
        this.view.performClick();
    }
}
