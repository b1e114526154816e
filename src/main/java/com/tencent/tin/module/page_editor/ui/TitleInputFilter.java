/*
 * Input filter for the title that keeps spaces from piling up. It drops leading spaces typed after
 * a space, collapses runs of spaces and removes line breaks.
 */
package com.tencent.tin.module.page_editor.ui;

import android.text.InputFilter;
import android.text.Spanned;

class TitleInputFilter implements InputFilter {

    final PageEditorFragment2 editor;

    TitleInputFilter(final PageEditorFragment2 fragment) {
        editor = fragment;
    }

    @Override
    public CharSequence filter(final CharSequence source, final int start, final int end,
            final Spanned dest, final int dstart, final int dend) {
        String src = source.toString();
        StringBuilder sourceBuilder = new StringBuilder(src);

        // When the character before the insertion point is a space, leading spaces of the new text
        // are dropped, and text made only of spaces is rejected with an empty string. For example,
        // typing "  ab" after "x " inserts just "ab".
        if (dest != null && dest.length() > 0 && dend > 0) {
            boolean last = dest.charAt(dend - 1) == ' ';
            char check = last ? ' ' : 'a';
            if (check != 'a') {
                int trimIndex = -1;
                for (int i = 0; i < sourceBuilder.length(); i++) {
                    if ((check == ' ' && sourceBuilder.charAt(i) != ' ')) {
                        trimIndex = i;
                        break;
                    }
                }

                if (trimIndex == -1) {
                    return "";
                } else if (trimIndex > 0) {
                    sourceBuilder.delete(0, trimIndex);
                }
            }
        }

        String orig = sourceBuilder.toString();

        // Runs of spaces become one, and text longer than one character is then trimmed. A single
        // typed space survives, but " a " becomes "a".
        orig = orig.replaceAll(" +", " ");
        if (orig.length() > 1) {
            orig = orig.trim();
        }
        orig = orig.replaceAll("\\r|\\n", "");
        // Returning null tells Android to accept the source unchanged; any changed text replaces
        // it.
        return orig.equals(src) ? null : orig;
    }

}
