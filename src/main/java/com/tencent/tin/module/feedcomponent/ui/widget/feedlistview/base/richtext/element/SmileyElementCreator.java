/*
 * Rebuilds a SmileyElement by passing the parceled type to the constructor. It then reads the
 * remaining fields in SmileyElement.writeToParcel order.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base.richtext.element;

import android.os.Parcel;
import android.os.Parcelable;

final class SmileyElementCreator implements Parcelable.Creator {
    SmileyElementCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readElement(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newElementArray(size);
    }

    public SmileyElement readElement(Parcel parcel) {
        // the element type comes first in the parcel
        SmileyElement element = new SmileyElement(parcel.readInt());
        // Positions follow the type, and the read order must stay in step with writeToParcel.
        element.startPosition = parcel.readInt();
        element.endPosition = parcel.readInt();
        element.smileyIndex = parcel.readInt();
        element.smileyCode = parcel.readString();
        element.smileyData = parcel.readString();
        // These overwrite the constructor's -1 defaults, so a stored -1 comes back as -1.
        element.spanWidth = parcel.readInt();
        element.spanHeight = parcel.readInt();
        return element;
    }

    public SmileyElement[] newElementArray(int size) {
        return null;
    }
}
