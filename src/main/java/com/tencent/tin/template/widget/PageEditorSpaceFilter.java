/*
 * InputFilter that normalises spaces in inserted text. It collapses runs of spaces to one, trims
 * inserts longer than one character and strips CR and LF. When the character just before the end
 * of the replaced range is a space, it also drops the insert's leading spaces. It returns null
 * when the result equals the source, so the edit is left untouched.
 */
package com.tencent.tin.template.widget;

import android.text.InputFilter;
import android.text.Spanned;

class PageEditorSpaceFilter implements InputFilter {
    final PageEditorLayout owner;

    PageEditorSpaceFilter(PageEditorLayout owner2) {
        this.owner = owner2;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        char targetChar;
        String sourceString = source.toString();
        StringBuilder builder = new StringBuilder(sourceString);
        // This look-back runs only when dest has text and the edit ends after position 0.
        if (!(dest == null || dest.length() <= 0 || dend <= 0)) {
            if (dest.charAt(dend - 1) == ' ') {
                targetChar = ' ';
            } else {
                // 'a' here only marks "not a space".
                targetChar = 'a';
            }
            // After an existing space, drop the leading spaces of the inserted text
            if (targetChar != 'a') {
                int index = -1;
                int i = 0;
                while (i < builder.length()) {
                    boolean space;
                    // The loop finds the index of the first non-space character in the insert.
                    if (targetChar == ' ' && builder.charAt(i) != targetChar) {
                        space = true;
                    } else {
                        space = false;
                    }
                    if (space) {
                        index = i;
                        break;
                    }
                    i++;
                }
                if (index == -1) {
                    // An insert made only of spaces after a space becomes empty. For example, "  "
                    // typed after "hi " inserts nothing.
                    return "";
                }
                if (index > 0) {
                    // For example, "  ok" typed after "hi " becomes "ok".
                    builder.delete(0, index);
                }
            }
        }
        String transformString = builder.toString().replaceAll(" +", " ");
        // A lone " " survives so that a single space can be typed, while " a " becomes "a".
        if (transformString.length() > 1) {
            transformString = transformString.trim();
        }
        // For example, "a\nb" becomes "ab".
        transformString = transformString.replaceAll("\\r|\\n", "");
        if (transformString.equals(sourceString)) {
            return null;
        }
        return transformString;
    }
}
