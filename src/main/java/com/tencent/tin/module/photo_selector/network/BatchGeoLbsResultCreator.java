/*
 * Parcelable.Creator for BatchGeoLbsResult that hands the parcel to the parcel constructor, which
 * reads the base bundle and then the geo list. newArray returns a typed array of the requested
 * size.
 */
package com.tencent.tin.module.photo_selector.network;

import android.os.Parcel;
import android.os.Parcelable;

final class BatchGeoLbsResultCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readBatchGeoLbsResult(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newBatchGeoLbsResultArray(size);
    }

    public BatchGeoLbsResult readBatchGeoLbsResult(Parcel source) {
        return new BatchGeoLbsResult(source);
    }

    public BatchGeoLbsResult[] newBatchGeoLbsResultArray(int size) {
        return new BatchGeoLbsResult[size];
    }

}
