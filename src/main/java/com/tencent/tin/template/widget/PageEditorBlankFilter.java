/*
 * InputFilter that blocks whitespace-only text from being entered into an empty field. Once the
 * field has content, or the source is empty as on deletion, all input passes.
 */
package com.tencent.tin.template.widget;

import android.text.InputFilter;
import android.text.Spanned;

class PageEditorBlankFilter implements InputFilter {
    final PageEditorLayout owner;

    PageEditorBlankFilter(PageEditorLayout owner2) {
        this.owner = owner2;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceString = source.toString();
        new StringBuilder(sourceString);
        if (source.length() == 0) {
            // Returning null keeps the proposed input unchanged, as the InputFilter contract
            // defines.
            return null;
        }
        if (dest.length() != 0) {
            return null;
        }
        // Reject whitespace-only input into an empty field
        int index = 0;
        while (index < sourceString.length() && Character.isWhitespace(sourceString.charAt(index))) {
            index++;
        }
        if (index == sourceString.length()) {
            // Returning "" inserts nothing. For example, typing " " into an empty field is
            // dropped, while " a" is accepted as it is.
            return "";
        }
        return null;
    }
}
