/*
 * Mirrors one tag field's text into a Tag stored as the EditText's view tag. The first non-empty
 * text creates the Tag and registers it in the layout's tags list, and later edits only rename it.
 */
package com.tencent.tin.template.widget;

import QUALEBEX.Tag;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a tag field's Tag in step with its text: typing into the empty slot makes a new Tag,
 * and a trailing empty slot is appended while the limit allows.
 */
class TagTextWatcher implements TextWatcher {
    final TagLayout layout;
    final EditText editText;

    TagTextWatcher(TagLayout layout, EditText editText) {
        this.layout = layout;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null tag marks a field that has never held text.
        Tag tag = (Tag) this.editText.getTag();
        if (s.length() > 0) {
            if (tag == null) {
                tag = new Tag();
                this.editText.setTag(tag);
                // The Tag is added only once, because the setTag above lets the next edit find it.
                this.layout.tags.add(tag);
            }
            // Clearing the field skips this whole block, so the Tag keeps its last non-empty name.
            tag.name = s.toString();
            // Only the layout's last child goes on to the call below.
            if (this.layout.indexOfChild(this.editText) == this.layout.getChildCount() - 1) {
                this.layout.isRtlSupported();
            }
        }
    }
}
