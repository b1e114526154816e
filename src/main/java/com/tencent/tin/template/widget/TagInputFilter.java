/*
 * Input filter for tag fields. It strips newline and carriage return characters from inserted
 * text, then cuts the text to the room left under the layout's maxCharCount, counting the text
 * being replaced as freed.
 */
package com.tencent.tin.template.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

/**
 * Keeps a tag to the layout's maxCharCount characters and drops line breaks.
 */
class TagInputFilter implements InputFilter {
    final TagLayout layout;
    final TextView view;

    TagInputFilter(TagLayout layout, TextView view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder builder = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c != '\n' && c != '\r') {
                builder.append(c);
            }
        }
        // Room left after the edit; for example, a limit of 10, a field length of 8 and 2 chars
        // being replaced give 10 - (8 - 2) = 4.
        int keep = this.layout.maxCharCount - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            // An empty string rejects the whole insertion.
            return "";
        }
        if (builder.length() > keep) {
            builder.setLength(keep);
        }
        if (builder.length() == end - start) {
            // Nothing was stripped or cut, so null keeps the original source and its spans, as the
            // InputFilter contract allows; a pasted "ab\ncd" instead comes back as "abcd".
            return null;
        }
        return builder.toString();
    }
}
