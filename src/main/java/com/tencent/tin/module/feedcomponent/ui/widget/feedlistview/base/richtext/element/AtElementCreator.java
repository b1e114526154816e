/*
 * Rebuilds an AtElement from a parcel by reading fields in the order AtElement.writeToParcel wrote
 * them. The stored type replaces the default 5 set by the constructor.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base.richtext.element;

import android.os.Parcel;
import android.os.Parcelable;

final class AtElementCreator implements Parcelable.Creator {
    AtElementCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readElement(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newElementArray(size);
    }

    public AtElement readElement(Parcel parcel) {
        AtElement element = new AtElement();
        // Read order must match the write order; a mismatch shifts every later field.
        element.type = parcel.readInt();
        element.startPosition = parcel.readInt();
        element.endPosition = parcel.readInt();
        element.who = parcel.readInt();
        element.uin = parcel.readString();
        element.nickName = parcel.readString();
        return element;
    }

    public AtElement[] newElementArray(int size) {
        return null;
    }
}
