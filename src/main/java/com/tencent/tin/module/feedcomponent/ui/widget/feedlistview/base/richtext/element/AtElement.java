/*
 * Rich-text span for a mention, type code 5, carrying who, uin and nickName as well as the span
 * positions. writeToParcel writes type, start, end, who, uin and nickName in that order.
 * AtElementCreator reads them back in the same order, so the two must change together.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base.richtext.element;

import android.os.Parcel;
import android.os.Parcelable;

public class AtElement extends RichTextElement {
    public static final Parcelable.Creator<AtElement> CREATOR;
    public String nickName;
    public String uin;
    public int who;

    static {
        CREATOR = new AtElementCreator();
    }

    public AtElement() {
        super(5);
    }

    @Override
    public String toString() {
        return "AtElement [who=" + this.who + ", uin=" + this.uin + ", nickName=" + this.nickName + ", startPosition=" + this.startPosition + ", endPosition=" + this.endPosition + "]";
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
        out.writeInt(this.who);
        out.writeString(this.uin);
        out.writeString(this.nickName);
    }
}
