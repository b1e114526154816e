/*
 * Runnable that scrolls the editor's scroll view so the given view's top sits 80 pixels below the
 * scroll position, then clicks that view.
 */
package com.tencent.tin.module.page_editor.ui;

import android.view.View;

class ScrollAndClickRunnable implements Runnable {
    final PageEditorFragment2 owner;
    final View view;

    ScrollAndClickRunnable(PageEditorFragment2 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    public void run() {
        owner.metroScrollView.scrollTo(0, this.view.getTop() - 80);
        this.view.performClick();
    }
}
