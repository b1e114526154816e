/*
 * Runnable that smoothly scrolls the editor's scroll view down to the bottom edge of the metro
 * layout.
 */
package com.tencent.tin.module.page_editor.ui;

class ScrollToBottomRunnable implements Runnable {
    final PageEditorFragment2 owner;

    ScrollToBottomRunnable(PageEditorFragment2 owner) {
        this.owner = owner;
    }

    public void run() {
        owner.metroScrollView.smoothScrollTo(0, owner.metroLayout.getBottom());
    }
}
