/*
 * Runnable that brings a text view into the editor's scroll viewport, focuses it, shows the soft
 * keyboard for it and then clicks it.
 */
package com.tencent.tin.module.page_editor.ui;

import android.graphics.Rect;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class FocusAndShowKeyboardRunnable implements Runnable {
    final PageEditorFragment2 owner;
    final TextView view;

    FocusAndShowKeyboardRunnable(PageEditorFragment2 owner, TextView textView) {
        this.owner = owner;
        this.view = textView;
    }

    public void run() {
        Rect visibilityRect = new Rect();
        owner.metroScrollView.getGlobalVisibleRect(visibilityRect);
        // Scrolls only when needed: if the view's top is above scrollY, or its bottom is below
        // scrollY plus the visible height, its top is scrolled to the viewport top. For example,
        // with scrollY 0, visible height 800 and a view spanning 700 to 900, the view scrolls to
        // 700.
        if (this.view.getTop() >= owner.metroScrollView.getScrollY()) {
            if (this.view.getBottom() > owner.metroScrollView.getScrollY() + visibilityRect.height()) {
                owner.metroScrollView.scrollTo(0, this.view.getTop());
            }
        } else {
            owner.metroScrollView.scrollTo(0, this.view.getTop());
        }
        this.view.requestFocus();
        ((InputMethodManager) owner.getActivity().getSystemService("input_method")).showSoftInput(this.view, 1);
        this.view.performClick();
    }
}
