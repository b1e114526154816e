/*
 * Input filter for an editor field: leading spaces typed after an existing space are dropped, runs
 * of spaces shrink to one, multi-character input is trimmed and line breaks are removed.
 */
package com.tencent.tin.module.page_editor.ui;

import android.text.InputFilter;
import android.text.Spanned;

class TextInputFilter implements InputFilter {
    final PageEditorFragment fragment;

    TextInputFilter(PageEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence text = source.toString();
        StringBuilder builder = new StringBuilder(text);
        if (dest != null && dest.length() > 0 && dend > 0) {
            // After a space, leading spaces of the inserted text are dropped
            int ascii = dest.charAt(dend - 1) == ' ' ? 32 : 97;
            // 97 only marks that no stripping applies; with 32 the loop stops at the first
            // non-space, all-space input returns "" and is rejected, and e.g. "  cd" typed after
            // "ab " becomes "cd".
            if (ascii != 97) {
                int idx = -1;
                int i = 0;
                while (i < builder.length()) {
                    if (ascii != 32 || builder.charAt(i) == ascii) {
                        i++;
                    } else {
                        idx = i;
                        break;
                    }
                }
                if (idx == -1) {
                    return "";
                }
                if (idx > 0) {
                    builder.delete(0, idx);
                }
            }
        }
        String result = builder.toString().replaceAll(" +", " ");
        // A lone space is not trimmed, so a single space can still be typed.
        if (result.length() > 1) {
            result = result.trim();
        }
        result = result.replaceAll("\\r|\\n", "");
        // Returning null tells the framework to keep the source unchanged.
        if (result.equals(text)) {
            result = null;
        }
        return result;
    }
}
