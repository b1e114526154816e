/*
 * Rich-text span for a user nickname, with type code 1 by default or a type chosen by the caller,
 * and a numeric uin. The parcel layout is type, start, end, uin as a long, then nickName.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base.richtext.element;

import android.os.Parcel;
import android.os.Parcelable;

public class NickNameElement extends RichTextElement {
    public static final Parcelable.Creator<NickNameElement> CREATOR;
    public String nickName;
    public long uin;

    static {
        CREATOR = new NickNameElementCreator();
    }

    public NickNameElement() {
        this(1);
    }

    public NickNameElement(int urlType) {
        super(urlType);
    }

    @Override
    public String toString() {
        return "NickNameElement [uin=" + this.uin + ", nickName=" + this.nickName + ", startPosition=" + this.startPosition + ", endPosition=" + this.endPosition + "]";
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
        // uin is a long here, while AtElement keeps its uin as a String; the matching read must
        // use readLong.
        out.writeLong(this.uin);
        out.writeString(this.nickName);
    }
}
