/*
 * Rich-text span for a link, type code 6, holding url, display text and post strings along with
 * the span positions. Its parcel layout is type, start, end, url, text and post, and
 * CustomUrlElementCreator reads the same sequence.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base.richtext.element;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomUrlElement extends RichTextElement {
    public static final Parcelable.Creator<CustomUrlElement> CREATOR;
    public String post;
    public String text;
    public String url;

    static {
        CREATOR = new CustomUrlElementCreator();
    }

    public CustomUrlElement() {
        super(6);
    }

    @Override
    public String toString() {
        return "CustomUrlElement [url=" + this.url + ", text=" + this.text + ", post=" + this.post + ", startPosition=" + this.startPosition + ", endPosition=" + this.endPosition + "]";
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
        // Any of these strings may be null; Parcel writes a null string and reads it back as null.
        out.writeString(this.url);
        out.writeString(this.text);
        out.writeString(this.post);
    }
}
