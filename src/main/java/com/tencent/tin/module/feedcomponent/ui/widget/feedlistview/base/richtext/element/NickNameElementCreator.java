/*
 * Reads a NickNameElement in write order: type, start, end, uin through readLong, then nickName.
 * The parceled type replaces the default 1.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base.richtext.element;

import android.os.Parcel;
import android.os.Parcelable;

final class NickNameElementCreator implements Parcelable.Creator {
    NickNameElementCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readElement(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newElementArray(size);
    }

    public NickNameElement readElement(Parcel parcel) {
        NickNameElement element = new NickNameElement();
        element.type = parcel.readInt();
        element.startPosition = parcel.readInt();
        element.endPosition = parcel.readInt();
        // readLong takes 8 bytes; reading this as an int would misalign nickName.
        element.uin = parcel.readLong();
        element.nickName = parcel.readString();
        return element;
    }

    public NickNameElement[] newElementArray(int size) {
        return null;
    }
}
