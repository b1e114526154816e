/*
 * Restores a CustomUrlElement by reading type, start, end, url, text and post in the writer's
 * order. The default type 6 from the constructor is replaced by the parceled value.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base.richtext.element;

import android.os.Parcel;
import android.os.Parcelable;

final class CustomUrlElementCreator implements Parcelable.Creator {
    CustomUrlElementCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readElement(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newElementArray(size);
    }

    public CustomUrlElement readElement(Parcel parcel) {
        CustomUrlElement element = new CustomUrlElement();
        // Reordering these reads without changing writeToParcel would put strings into the wrong
        // fields.
        element.type = parcel.readInt();
        element.startPosition = parcel.readInt();
        element.endPosition = parcel.readInt();
        element.url = parcel.readString();
        element.text = parcel.readString();
        element.post = parcel.readString();
        return element;
    }

    public CustomUrlElement[] newElementArray(int size) {
        return null;
    }
}
