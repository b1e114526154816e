/*
 * Keeps an EditText in sync with the Component stored as its view tag. After each edit it either
 * enforces the component's line limit or stores the owner-trimmed text. It then pushes the
 * component into the page through ComponentHelper and resets the editorListener.
 */
package com.tencent.tin.template.widget;

import QUALEBEX.Component;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.tencent.tin.template.gear.ComponentHelper;

class PageEditorTextWatcher implements TextWatcher {
    final EditText editText;
    final PageEditorLayout owner;

    PageEditorTextWatcher(PageEditorLayout owner2, EditText editText2) {
        this.owner = owner2;
        this.editText = editText2;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Component comp = (Component) this.editText.getTag();
        if (comp != null) {
            // A maxLineCount of 0 or less means no limit. Going over the limit removes the last
            // character, and setText fires this watcher again, which repeats until the text fits.
            if (comp.textComp.maxLineCount > 0 && this.editText.getLineCount() > comp.textComp.maxLineCount) {
                this.editText.setText(s.subSequence(0, s.length() - 1));
                // Nothing is saved on this pass. The re-entrant call caused by setText does the
                // saving.
                return;
            }
            // The component keeps the owner's trimWhitespace form, which may differ from the text
            // on screen.
            comp.textComp.text = this.owner.trimWhitespace(s.toString());
            ComponentHelper.updateComponentData(this.owner.page, comp);
            if (this.owner.editorListener != null) {
                this.owner.editorListener.reset();
            }
        }
    }
}
