/*
 * TextWatcher on the board-name field. After each edit it enforces the component's line limit;
 * once the text fits, it stores the trimmed text in the component, pushes the component to the
 * page and resets the editor listener.
 */
package com.tencent.tin.template.widget;

import QUALEBEX.Component;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.tencent.tin.template.gear.ComponentHelper;

/**
 * Writes the edited board name back into the board-name component and tells the editor listener.
 */
class BoardNameTextWatcher implements TextWatcher {
    final EditText editText;
    final PageEditorLayout owner;

    BoardNameTextWatcher(PageEditorLayout owner2, EditText editText2) {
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
        // The component is carried on the EditText's tag; with no tag, the edit is ignored.
        Component comp = (Component) this.editText.getTag();
        if (comp != null) {
            // A maxLineCount of 0 or less means no limit.
            if (comp.boardNameComp.maxLineCount > 0 && this.editText.getLineCount() > comp.boardNameComp.maxLineCount) {
                // Drops the last character, not necessarily the one just typed. setText triggers
                // this watcher again, so characters come off one per pass until the line count
                // fits.
                this.editText.setText(s.subSequence(0, s.length() - 1));
                return;
            }
            // Only the component gets the trimmed text; the field keeps what the user typed.
            comp.boardNameComp.text = this.owner.trimWhitespace(s.toString());
            ComponentHelper.updateComponentData(this.owner.page, comp);
            if (this.owner.editorListener != null) {
                this.owner.editorListener.reset();
            }
        }
    }
}
