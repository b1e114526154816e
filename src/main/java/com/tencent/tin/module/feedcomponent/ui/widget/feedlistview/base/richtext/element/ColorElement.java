/*
 * Rich-text span that colors text, with type code 8 by default or any type passed to the second
 * constructor. It parcels type, start, end, text and color in that order, matching
 * ColorElementCreator.readElement.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base.richtext.element;

import android.os.Parcel;
import android.os.Parcelable;

public class ColorElement extends RichTextElement {
    public static final Parcelable.Creator<ColorElement> CREATOR;
    public int color;
    public String text;

    static {
        CREATOR = new ColorElementCreator();
    }

    public ColorElement() {
        this(8);
    }

    /**
     * Lets a caller keep this field layout under a different type code.
     */
    public ColorElement(int urlType) {
        super(urlType);
    }

    @Override
    public String toString() {
        return "ColorElement [text=" + this.text + ", color=" + this.color + ", startPosition=" + this.startPosition + ", endPosition=" + this.endPosition + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.type);
        out.writeInt(this.startPosition);
        out.writeInt(this.endPosition);
        out.writeString(this.text);
        out.writeInt(this.color);
    }
}
