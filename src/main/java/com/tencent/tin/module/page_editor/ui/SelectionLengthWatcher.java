/*
 * Text watcher for the new-tag input that caps its length in display units. When the text goes
 * over owner.maxInputLength, it detaches itself and deletes characters before the cursor one pass
 * at a time, showing the limit toast on each pass. It then restores the cursor and reattaches
 * itself.
 */
package com.tencent.tin.module.page_editor.ui;

import android.text.Editable;
import android.text.TextWatcher;

class SelectionLengthWatcher implements TextWatcher
{

    private int selectionStart;

    private int selectionEnd;

    final TagSelectFragment owner;

    SelectionLengthWatcher(TagSelectFragment tagSelectFragment)
    {
        this.owner = tagSelectFragment;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    // ASCII characters count as half a unit, everything else as a full unit
    private long getDisplayLength(CharSequence s)
    {
        double d = 0.0D;
        int i = 0;
        while (true)
        {
            if (i >= s.length())
            {
                // Math.round rounds halves up, so "abc" totals 1.5 and counts as 2, and a single
                // non-ASCII character counts as 1.
                return Math.round(d);
            }
            char c = s.charAt(i);
            if (c <= 0 || c >= 127)
            {
                d += 1.0D;
            }
            else
            {
                d += 0.5D;
            }
            i++;
        }
    }

    public void afterTextChanged(Editable s)
    {
        // The selection is captured before trimming. Each pass deletes from one before the start
        // to the end, then moves both ends back by one.
        this.selectionStart = this.owner.newTagInput.getSelectionStart();
        this.selectionEnd = this.owner.newTagInput.getSelectionEnd();
        if (getDisplayLength(s.toString()) > this.owner.maxInputLength)
        {
            // Detach the listener while trimming so the edits do not trigger it again
            this.owner.newTagInput.removeTextChangedListener(this);
            while (getDisplayLength(s.toString()) > this.owner.maxInputLength)
            {
                this.owner.inputLimitToast.show();
                s.delete(this.selectionStart - 1, this.selectionEnd);
                this.selectionStart--;
                this.selectionEnd--;
            }
            // The cursor is left where trimming stopped.
            this.owner.newTagInput.setSelection(this.selectionStart);
            this.owner.newTagInput.addTextChangedListener(this);
        }
    }
}
