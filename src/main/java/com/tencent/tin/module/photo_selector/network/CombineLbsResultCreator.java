/*
 * Parcelable.Creator for CombineLbsResult that passes the parcel to its parcel constructor, which
 * reads the bundle and then the nested objects. newArray allocates a typed array of the given
 * size.
 */
package com.tencent.tin.module.photo_selector.network;

import android.os.Parcel;
import android.os.Parcelable;

final class CombineLbsResultCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readCombineLbsResult(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newCombineLbsResultArray(size);
    }

    public CombineLbsResult readCombineLbsResult(Parcel source) {
        return new CombineLbsResult(source);
    }

    public CombineLbsResult[] newCombineLbsResultArray(int size) {
        return new CombineLbsResult[size];
    }

}
