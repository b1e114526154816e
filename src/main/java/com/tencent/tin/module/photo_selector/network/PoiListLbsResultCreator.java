/*
 * Parcelable.Creator that builds a PoiListLbsResult by passing the parcel straight to its parcel
 * constructor, so the field read order is set in that class. newArray returns a typed array of the
 * requested size.
 */
package com.tencent.tin.module.photo_selector.network;

import android.os.Parcel;
import android.os.Parcelable;

final class PoiListLbsResultCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readPoiListLbsResult(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newPoiListLbsResultArray(size);
    }

    public PoiListLbsResult readPoiListLbsResult(Parcel source) {
        return new PoiListLbsResult(source);
    }

    public PoiListLbsResult[] newPoiListLbsResultArray(int size) {
        return new PoiListLbsResult[size];
    }

}
