/*
 * Reads a ColorElement back in the order ColorElement.writeToParcel writes it: type, start, end,
 * text, then color.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base.richtext.element;

import android.os.Parcel;
import android.os.Parcelable;

final class ColorElementCreator implements Parcelable.Creator {
    ColorElementCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readElement(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newElementArray(size);
    }

    public ColorElement readElement(Parcel parcel) {
        // Built with the default type 8, which the parceled type then replaces, so a custom type
        // code survives the round trip.
        ColorElement element = new ColorElement();
        element.type = parcel.readInt();
        element.startPosition = parcel.readInt();
        element.endPosition = parcel.readInt();
        element.text = parcel.readString();
        element.color = parcel.readInt();
        return element;
    }

    public ColorElement[] newElementArray(int size) {
        return null;
    }
}
