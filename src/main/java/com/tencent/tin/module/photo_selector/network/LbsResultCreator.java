/*
 * Parcelable.Creator for the base LbsResult: createFromParcel calls the parcel constructor, which
 * reads only the bundle, and newArray allocates a typed array of the given size.
 */
package com.tencent.tin.module.photo_selector.network;

import android.os.Parcel;
import android.os.Parcelable;

final class LbsResultCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readLbsResult(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newLbsResultArray(size);
    }

    public LbsResult readLbsResult(Parcel source) {
        return new LbsResult(source);
    }

    public LbsResult[] newLbsResultArray(int size) {
        return new LbsResult[size];
    }

}
