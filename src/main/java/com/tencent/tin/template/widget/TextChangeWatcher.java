/*
 * Text watcher for a MetroLayout text child: after each edit it copies the text into the child
 * Component's textComp and asks the layout to measure again.
 */
package com.tencent.tin.template.widget;

import QUALEBEX.Component;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Writes the text of a MetroLayout text child back into its Component and relayouts the page.
 */
class TextChangeWatcher implements TextWatcher {
    final MetroLayout layout;
    final View child;

    TextChangeWatcher(MetroLayout layout, View child) {
        this.layout = layout;
        this.child = child;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Object tag = this.child.getTag();
        // Children without a Component tag, or whose Component has no textComp, keep their text
        // out of the model.
        if (tag instanceof Component && ((Component) tag).textComp != null) {
            ((Component) tag).textComp.text = s.toString();
        }
        // Requested on every edit, even when no Component was written, so a resized field is laid
        // out again.
        this.layout.requestLayout();
    }
}
