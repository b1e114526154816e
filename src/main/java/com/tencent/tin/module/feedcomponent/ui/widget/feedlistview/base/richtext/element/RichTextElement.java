/*
 * Base for parcelable rich-text spans, each with a type code and start and end positions. Elements
 * sort by startPosition in ascending order, and a null counts as smaller.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base.richtext.element;

import android.os.Parcelable;

public abstract class RichTextElement implements Parcelable, Comparable {
    public int endPosition;
    public int startPosition;
    protected int type;

    public RichTextElement(int urlType) {
        this.type = urlType;
    }

    @Override
    public int compareTo(Object another) {
        return comparePosition((RichTextElement) another);
    }

    public int comparePosition(RichTextElement element) {
        if (element == null) {
            return 1;
        }
        // Example: start 3 against start 7 gives -4, so this element sorts first.
        return this.startPosition - element.startPosition;
    }
}
