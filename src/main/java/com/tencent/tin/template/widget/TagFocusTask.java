/*
 * A Runnable that takes focus off one tag field and then asks the input method service, reached
 * through the layout's context, to hide the soft keyboard.
 */
package com.tencent.tin.template.widget;

import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import android.content.Context;

/**
 * Runs after IME DONE on a tag field: the field loses focus and the keyboard is hidden.
 */
class TagFocusTask implements Runnable {
    final TagLayout layout;
    final TextView view;

    TagFocusTask(TagLayout layout, TextView view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void run() {
        this.view.clearFocus();
        InputMethodManager imm = (InputMethodManager) this.layout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field's own window token picks the window to hide the keyboard from; flag 0 sets no
        // hide conditions.
        imm.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
    }
}
