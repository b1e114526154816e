/*
 * Rich-text span for an emoticon, type code 2 by default, carrying an index, code, data and span
 * size. It parcels type, start, end, index, code, data, width and height, and SmileyElementCreator
 * reads them back in that order.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base.richtext.element;

import android.os.Parcel;
import android.os.Parcelable;

public class SmileyElement extends RichTextElement {
    public static final Parcelable.Creator<SmileyElement> CREATOR;
    public int smileyIndex;
    public String smileyCode;
    public String smileyData;
    public int spanHeight;
    public int spanWidth;

    static {
        CREATOR = new SmileyElementCreator();
    }

    public SmileyElement(int urlType) {
        super(urlType);
        // -1 marks the width and height as not set. These values are written to the parcel and
        // read back unchanged.
        this.spanWidth = -1;
        this.spanHeight = -1;
    }

    public SmileyElement() {
        this(2);
    }

    @Override
    public String toString() {
        return "SmileyElement [smileyCode=" + this.smileyCode + ", smileyIndex=" + this.smileyIndex + ", startPosition=" + this.startPosition + ", endPosition=" + this.endPosition + "]";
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
        out.writeInt(this.smileyIndex);
        out.writeString(this.smileyCode);
        out.writeString(this.smileyData);
        out.writeInt(this.spanWidth);
        out.writeInt(this.spanHeight);
    }
}
