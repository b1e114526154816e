/*
 * KeyboardStateHandler posts this after it focuses the add-tag view; when it runs, it shows that
 * view again, hides the soft keyboard and hides the new-tag input.
 */
package com.tencent.tin.module.page_editor.ui;

import android.view.View;

class FocusResetRunnable implements Runnable {
    final KeyboardStateHandler handler;

    FocusResetRunnable(KeyboardStateHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.fragment.addTagView.setVisibility(View.VISIBLE);
        this.handler.fragment.toggleKeyboard(this.handler.fragment.newTagInput, false);
        this.handler.fragment.newTagInput.setVisibility(View.INVISIBLE);
    }
}
