/*
 * Input filter for the tag input that removes ',' and character 65292 from inserted text.
 */
package com.tencent.tin.module.page_editor.ui;

import android.text.InputFilter;
import android.text.Spanned;

class CommaStrippingFilter implements InputFilter
{
    final TagSelectFragment owner;

    CommaStrippingFilter(TagSelectFragment owner)
    {
        this.owner = owner;
    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        String input = source.toString();
        // Fast path: returning null accepts the insertion unchanged when neither character appears
        // in the source.
        if (input.indexOf(44) == -1 && input.indexOf(65292) == -1)
        {
            return null;
        }
        StringBuilder cleanInput = new StringBuilder(input.length());
        // Only the inserted range start to end is copied, minus the two characters; for example
        // the source "a,b" yields "ab".
        for (int i = start; i < end; i++)
        {
            char c = source.charAt(i);
            if (c != ',' && c != 65292)
            {
                cleanInput.append(c);
            }
        }
        return cleanInput.toString();
    }
}
